/*
 * Callback that receives a dialog fragment together with whether it ended with OK.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;

public interface DialogResultListener {
    void onDialogResult(DialogFragment fragment, boolean ok);
}
