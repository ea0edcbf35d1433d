package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerManager;
import com.zenbetor.vitotrol.controller.ControllerRegistry;

/**
 * Forwards listener registration to the ControllerManager and then resets or releases its state.
 */
public abstract class DelegatingListener implements ControllerRegistry {

    protected ControllerManager delegate;

    public DelegatingListener(ControllerManager controllerManager) {
        this.delegate = controllerManager;
    }

    @Override
    public void addListener(ControllerCallbacks listener) {
        delegate.addListener(listener);
        // Adding any listener wipes the stored refresh state...
        delegate.resetRefreshState();
        // ...and registers the connectivity receiver that clearListenersAndReceiver() unregisters.
        delegate.registerConnectivityReceiver();
    }

    @Override
    public void removeListener(ControllerCallbacks listener) {
        delegate.removeListener(listener);
        // Removing any listener drops all listeners and unregisters the connectivity receiver.
        delegate.clearListenersAndReceiver();
    }
}
