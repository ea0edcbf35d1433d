package com.zenbetor.vitotrol.controller;

/**
 * Error notices from the configuration controller, one per ControllerErrorType: configuration
 * error, lost connection, refresh failed on the server and write rejected by the server.
 */
public interface RefreshCallbacks {
    void onConfigurationError();
    void onConnectionError();

    void onRefreshFailedOnServer();
    void onWriteFailedOnServer();
}
