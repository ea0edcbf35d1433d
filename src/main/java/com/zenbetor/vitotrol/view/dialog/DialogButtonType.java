/*
 * Selects what MessageDialogFragment's single button does: dismiss the dialog, or report to its
 * listener.
 */
package com.zenbetor.vitotrol.view.dialog;

public enum DialogButtonType {
    MESSAGE_DIALOG_DISMISS,
    MESSAGE_DIALOG_CALLBACK
}
