/*
 * Check-change listener that forwards each toggle of the password visibility control to the
 * network credentials dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.widget.CompoundButton;

final class NetworkCredentialsCheckedListener
    implements CompoundButton.OnCheckedChangeListener {
    private final VitoconnectSetNetworkCredentialsDialog dialog;

    /**
     * Private; instances come only from create.
     */
    private NetworkCredentialsCheckedListener(VitoconnectSetNetworkCredentialsDialog dialog) {
        super();

        this.dialog = dialog;
    }

    /**
     * Callers get only the listener interface, not this class.
     */
    public static CompoundButton.OnCheckedChangeListener create(VitoconnectSetNetworkCredentialsDialog dialog) {
        return new NetworkCredentialsCheckedListener(dialog);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the button and its new checked state unchanged.
        dialog.onPasswordVisibilityChanged(buttonView, isChecked);
    }
}
