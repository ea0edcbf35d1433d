/*
 * Opens the context help dialog when a fragment's help button is clicked. A helpResId of -2 asks
 * the fragment for its default dialog; any other value builds a dialog from that resource. Either
 * way, the dialog goes through showDialog.
 */
package com.zenbetor.vitotrol.fragment;

import android.view.View;

import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;

class ContextHelpListener implements View.OnClickListener {

    final AbstractVitotrolFragment fragment;
    final int helpResId;

    ContextHelpListener(AbstractVitotrolFragment f, int helpResId) {
        this.fragment = f;
        this.helpResId = helpResId;
    }

    @Override
    public void onClick(View view) {
        ContextHelpDialogFragment dialog;
        if (helpResId == -2)
            dialog = fragment.getDefaultHelpDialog();
        else
            dialog = ContextHelpDialogFragment.newInstance(helpResId);
        fragment.showDialog(dialog);
    }
}
