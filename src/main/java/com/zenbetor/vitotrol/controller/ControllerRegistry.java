/*
 * Per-controller write and refresh listeners take the controller they attach to, while
 * ControllerCallbacks and StateListener are registered for the whole registry. Only
 * ControllerCallbacks has a matching remove, and addAndWait is the only method that declares a
 * checked exception.
 */
package com.zenbetor.vitotrol.controller;

import java.util.List;

/**
 * Holds controllers, queues requests and routes per-controller listeners.
 */
public interface ControllerRegistry {
    void stopWorker();

    void add(Controller controller);

    void enqueue(Controller controller, boolean sendNow);

    void addWriteListener(Controller controller, WriteListener listener);
    void addRefreshListener(Controller controller, RefreshListener listener);

    void addListener(ControllerCallbacks connectionListener);
    void addStateListener(StateListener stateListener);

    List<Controller> getControllers();

    void addAndWait(Controller controller)
            throws Exception;

    void removeListener(ControllerCallbacks connectionListener);
}
