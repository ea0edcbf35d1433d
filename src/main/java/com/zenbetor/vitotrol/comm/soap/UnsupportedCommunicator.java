/*
 * Backend variant that CommFactory returns for plus builds; it registers nothing and fills the
 * inherited refreshActions collection with seven fixed action names.
 */
package com.zenbetor.vitotrol.comm.soap;

import android.content.Context;

import com.zenbetor.vitotrol.comm.AbstractBackend;
import com.zenbetor.vitotrol.comm.BackendException;
import com.zenbetor.vitotrol.comm.data.NoopStatusCommand;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;

/**
 * Backend used by plus builds, where the operations listed in initialize are registered in the
 * inherited refreshActions collection.
 */
public class UnsupportedCommunicator extends AbstractBackend {
    public UnsupportedCommunicator(Context context, UserAccountManager account) {
        super(context, account);
    }

    /**
     * Ignores all its arguments and returns null for every input.
     */
    @Override
    public NoopStatusCommand register(String salutation, String firstName, String lastName, String email,
                                         String password, String country, String serialNumber, String devicePassword)
            throws BackendException {
        return null;
    }

    @Override
    protected void initialize() {
        // Adds the same seven names in the same order on every call, regardless of context or
        // account.
        refreshActions.add("RequestRefreshStatus");
        refreshActions.add("RefreshErrorHistory");
        refreshActions.add("GetErrorHistoryForInstallation");
        refreshActions.add("RefreshData");
        refreshActions.add("GetTimesheetData");
        refreshActions.add("GetData");
        refreshActions.add("GetTypeInfo");
    }
}
