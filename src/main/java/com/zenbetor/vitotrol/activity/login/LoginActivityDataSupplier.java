package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.service.DataLoader;


/**
 * Wraps the activity's loginWithEnteredCredentials as a DataLoader and returns its state flags.
 */
final class LoginActivityDataSupplier implements DataLoader {
    private final LoginActivity activity;

    private LoginActivityDataSupplier(LoginActivity activity) {
        this.activity = activity;
    }

    public static DataLoader create(LoginActivity activity) {
        return new LoginActivityDataSupplier(activity);
    }

    @Override
    public StateFlags load() {
        // Any throwable, checked or not, leaves load() unwrapped, so callers see the original
        // exception type.
        try {
            return activity.loginWithEnteredCredentials();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged. The return type only lets
        // callers write "throw".
        throw (T) thrown;
    }
}
