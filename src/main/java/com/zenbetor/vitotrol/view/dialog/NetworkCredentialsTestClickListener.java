package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Routes clicks to the dialog's cancel handler. The private constructor makes create the only
 * factory.
 */
final class NetworkCredentialsTestClickListener implements View.OnClickListener {

    private final VitoconnectSetNetworkCredentialsDialog dialog;

    private NetworkCredentialsTestClickListener(VitoconnectSetNetworkCredentialsDialog dialog) {
        super();

        this.dialog = dialog;
    }

    public static View.OnClickListener create(VitoconnectSetNetworkCredentialsDialog dialog) {
        return new NetworkCredentialsTestClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        dialog.onCancelClicked(view);
    }
}
