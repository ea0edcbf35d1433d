/*
 * Callback that receives the ConnectionState reported for a state change.
 */
package com.zenbetor.vitotrol.controller;

public interface ConnectionStateListener {
    void onStateChanged(ConnectionState state);
}
