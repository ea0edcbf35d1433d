package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.service.DataLoader;


/**
 * Wraps the activity's registerAccount as a DataLoader and returns its state flags.
 */
final class VitoDataRegistrationDataSupplier implements DataLoader {
    private final VitoDataRegistrationActivity activity;

    private VitoDataRegistrationDataSupplier(VitoDataRegistrationActivity activity) {
        this.activity = activity;
    }

    public static DataLoader create(VitoDataRegistrationActivity activity) {
        return new VitoDataRegistrationDataSupplier(activity);
    }

    @Override
    public StateFlags load() {
        // Any throwable from registerAccount propagates as is, checked ones included, without wrapping.
        try {
            return activity.registerAccount();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable. The return type only lets callers
        // write "throw".
        throw (T) thrown;
    }
}
