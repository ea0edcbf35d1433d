/*
 * Packs the outcome of a load, an optional ControllerException plus the StateFlags, into a
 * Runnable. Running it later passes both values unchanged to LoadingActivity.handleLoadResult.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;

final class LoadingActionRunnable implements Runnable {
    private final LoadingActivity activity;
    private final ControllerException controllerException;
    private final StateFlags stateFlags;

    private LoadingActionRunnable(LoadingActivity activity, ControllerException controllerException, StateFlags stateFlags) {
        this.activity = activity;
        this.controllerException = controllerException;
        this.stateFlags = stateFlags;
    }

    /**
     * This is the only way to build one, because the constructor is private, and it returns the
     * object typed as a plain Runnable.
     */
    public static Runnable create(LoadingActivity activity, ControllerException controllerException, StateFlags stateFlags) {
        return new LoadingActionRunnable(activity, controllerException, stateFlags);
    }

    @Override
    public void run() {
        activity.handleLoadResult(controllerException, stateFlags);
    }
}
