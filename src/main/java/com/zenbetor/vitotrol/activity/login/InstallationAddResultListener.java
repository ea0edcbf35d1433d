/*
 * Passes the outcome of an installation add request to
 * InstallationAddActivity.onInstallationAdded, with the status flag and error number as received,
 * so the activity decides how to react.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.installation.InstallationCallback;


final class InstallationAddResultListener implements InstallationCallback {
    private final InstallationAddActivity activity;

    private InstallationAddResultListener(InstallationAddActivity activity) {
        this.activity = activity;
    }

    public static InstallationCallback create(InstallationAddActivity activity) {
        return new InstallationAddResultListener(activity);
    }

    @Override
    public void onResult(boolean status, Integer errorNumber) {
        activity.onInstallationAdded(status, errorNumber);
    }
}
