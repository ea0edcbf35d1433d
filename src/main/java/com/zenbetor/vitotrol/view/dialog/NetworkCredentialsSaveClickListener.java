/*
 * Click listener that forwards each click to the network credentials dialog's submit handler.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class NetworkCredentialsSaveClickListener implements View.OnClickListener {

    private final VitoconnectSetNetworkCredentialsDialog dialog;

    private NetworkCredentialsSaveClickListener(VitoconnectSetNetworkCredentialsDialog dialog) {
        super();

        this.dialog = dialog;
    }

    /**
     * Only factory, since the constructor is private.
     */
    public static View.OnClickListener create(VitoconnectSetNetworkCredentialsDialog dialog) {
        return new NetworkCredentialsSaveClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged.
        dialog.onSubmitClicked(view);
    }
}
