package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerManager;
import com.zenbetor.vitotrol.controller.ControllerRegistry;

/**
 * Forwards listener registration to the ControllerManager and then acts on all of its controllers.
 */
public abstract class DelegatingListener implements ControllerRegistry {

    protected ControllerManager delegate;

    public DelegatingListener(ControllerManager controllerManager) {
        this.delegate = controllerManager;
    }

    @Override
    public void addListener(ControllerCallbacks listener) {
        delegate.addListener(listener);
        // Adding any listener starts all controllers.
        delegate.startAll();
        // ...and registers the connectivity receiver that refreshAll() unregisters again.
        delegate.stopAll();
    }

    @Override
    public void removeListener(ControllerCallbacks listener) {
        delegate.removeListener(listener);
        // Removing a listener refreshes all controllers.
        delegate.refreshAll();
    }
}
