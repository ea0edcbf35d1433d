/*
 * Defers a login until a caller invokes load, using the username and password captured at
 * creation. The state flags from LoadingActivity.login come back from load, and
 * ControllerException is declared, so callers must handle a failed login.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.service.DataLoader;


/**
 * Logs in through LoadingActivity.login with the captured credentials. Unlike the other
 * suppliers, exceptions get no rethrow wrapper.
 */
final class LoadingDataSupplier implements DataLoader {

    private final LoadingActivity activity;
    private final String username;
    private final String password;

    private LoadingDataSupplier(LoadingActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    public static DataLoader create(LoadingActivity activity, String username, String password) {
        return new LoadingDataSupplier(activity, username, password);
    }

    @Override
    public StateFlags load() throws ControllerException {
        // The same stored credentials are used on every call, so calling load again repeats the
        // login with identical input.
        return activity.login(username, password);
    }
}
