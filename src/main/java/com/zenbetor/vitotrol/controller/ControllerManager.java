package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.data.ResponseBase;

import java.util.List;

/**
 * Holds controllers and their listeners; start, stop and refresh apply to every registered
 * controller.
 */
public interface ControllerManager {
    void startAll();

    void add(Controller controller);
    void addWithData(Controller controller, ResponseBase data, List<Controller> subDataControllers);
    void addAll(Controller main, List<Controller> subData);

    void addListener(ControllerCallbacks connectionListener);

    void stopAll();

    void remove(Controller controller);
    void removeListener(ControllerCallbacks connectionListener);

    void refreshAll();

    void clear();
}
