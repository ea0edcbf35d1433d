package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.data.ResponseBase;

import java.util.List;

/**
 * Tracks the connection and refresh state of the request queue and reports request events to its
 * listeners.
 */
public interface ControllerManager {
    void resetRefreshState();

    void reportOffline(Controller controller);
    void onRequestFinished(Controller request, ResponseBase response, List<Controller> queue);
    void onRequestStarted(Controller request, List<Controller> queue);

    void addListener(ControllerCallbacks connectionListener);

    void registerConnectivityReceiver();

    void onRequestFailed(Controller request);
    void removeListener(ControllerCallbacks connectionListener);

    void clearListenersAndReceiver();

    void reportConfigurationError();
}
