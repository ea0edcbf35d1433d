/*
 * Adapts KioskConfirmListener to LoadingActivity: when onConfirmed reports the kiosk confirmation,
 * the activity opens its installation chooser.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.service.KioskConfirmListener;

final class LoadingKioskConfirmCallback implements KioskConfirmListener {
    private final LoadingActivity activity;

    private LoadingKioskConfirmCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the adapter typed as the listener interface.
     */
    public static KioskConfirmListener create(LoadingActivity activity) {
        return new LoadingKioskConfirmCallback(activity);
    }

    @Override
    public void onConfirmed() {
        activity.openInstallationChooser();
    }
}
