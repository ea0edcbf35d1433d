/*
 * Receives a single Boolean answer from a dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

public interface BooleanResultListener {
    void onResult(Boolean result);
}
