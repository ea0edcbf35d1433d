package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerManager;
import com.zenbetor.vitotrol.controller.ControllerRegistry;

/**
 * Forwards listener registration to the ControllerManager and then acts on all of its controllers.
 */
public abstract class DelegatingListener implements ControllerRegistry {

    protected ControllerManager controllerManager;

    public DelegatingListener(ControllerManager controllerManager) {
        this.controllerManager = controllerManager;
    }

    @Override
    public void addListener(ControllerCallbacks listener) {
        controllerManager.addListener(listener);
        // Adding any listener starts all controllers.
        controllerManager.startAll();
    }

    @Override
    public void removeListener(ControllerCallbacks listener) {
        controllerManager.removeListener(listener);
        // Removing a listener refreshes all controllers.
        controllerManager.refreshAll();
    }
}
