package com.zenbetor.vitotrol.controller;

/**
 * Paired start and finish hooks for the refresh and write phases.
 */
public interface RefreshCallbacks {
    void onRefreshStarted();
    void onRefreshFinished();

    void onWriteStarted();
    void onWriteFinished();
}
