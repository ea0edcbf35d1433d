package com.zenbetor.vitotrol.controller;

public interface RetryListener {
    /**
     * Receives the session number each time a retry is made.
     */
    void onRetry(int session);
}
