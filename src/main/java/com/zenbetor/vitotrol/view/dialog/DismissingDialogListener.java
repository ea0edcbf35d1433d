/*
 * Partial ClickHandler that closes the given ConfirmDialogFragment on a dismiss click and leaves
 * onActionClick to subclasses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

public abstract class DismissingDialogListener implements ClickHandler {
    private ConfirmDialogFragment dialog;

    public DismissingDialogListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismissClick(View v) {
        dialog.dismiss();
    }
}
