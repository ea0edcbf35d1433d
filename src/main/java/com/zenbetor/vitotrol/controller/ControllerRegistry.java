package com.zenbetor.vitotrol.controller;

import java.util.List;

/**
 * Holds controllers and routes per-controller listeners and write flags.
 */
public interface ControllerRegistry {
    void clear();

    void add(Controller controller);

    void setWriting(Controller controller, boolean isWriting);

    void addWriteListener(Controller controller, WriteListener listener);
    void addRefreshListener(Controller controller, RefreshListener listener);

    void addListener(ControllerCallbacks connectionListener);
    void addStateListener(StateListener stateListener);

    List<Controller> getControllers();

    /**
     * Declared to throw Exception, so callers must catch or propagate it.
     */
    void remove(Controller controller)
            throws Exception;

    void removeListener(ControllerCallbacks connectionListener);
}
