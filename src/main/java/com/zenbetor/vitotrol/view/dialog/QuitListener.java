/*
 * Receives the quit dialog fragment when the user confirms quitting.
 */
package com.zenbetor.vitotrol.view.dialog;

public interface QuitListener {
    void onQuitConfirmed(QuitDialogFragment fragment);
}
