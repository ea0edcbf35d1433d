/*
 * Adapts a ConfirmDialogFragment's cancel action to a View.OnClickListener: create wraps the
 * fragment, and every click passes the clicked view on to its onCancelClicked.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {

    private final ConfirmDialogFragment dialog;

    private ForwardingClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialogFragment dialog) {
        return new ForwardingClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onCancelClicked(v);
    }
}
