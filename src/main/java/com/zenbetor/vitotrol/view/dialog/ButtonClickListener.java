/*
 * Adapts a ConfirmDialogFragment's OK action to a View.OnClickListener: create wraps the fragment,
 * and every click passes the clicked view on to its onOkClicked.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    private final ConfirmDialogFragment dialog;

    private ButtonClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialogFragment dialog) {
        return new ButtonClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onOkClicked(v);
    }
}
