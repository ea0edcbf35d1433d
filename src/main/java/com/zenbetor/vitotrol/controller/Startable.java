package com.zenbetor.vitotrol.controller;

/**
 * Contract for objects notified through onDataUpdated when data has been updated.
 */
public interface Startable {
    void onDataUpdated();
}
