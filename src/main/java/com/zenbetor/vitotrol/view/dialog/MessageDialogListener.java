package com.zenbetor.vitotrol.view.dialog;

/**
 * Callback that receives the dialog and, as resultCode, the dialog id given to its factory.
 */
public interface MessageDialogListener {
    void onDialogResult(final MessageDialogFragment dialog, final int resultCode);
}
