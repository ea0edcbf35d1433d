/*
 * Receives the start dialog once the user presses Start.
 */
package com.zenbetor.vitotrol.view.dialog;

public interface StartEngineListener {
    void onStartConfirmed(StartEngineDialogFragment fragment);
}
