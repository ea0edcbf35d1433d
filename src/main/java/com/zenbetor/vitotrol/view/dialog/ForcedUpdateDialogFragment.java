/*
 * Supplies the forced-update dialog without creating an instance of this class: newInstance
 * returns a MessageDialogFragment filled with the forced-update title, message and button caption,
 * a callback button type and request code 923.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;

import com.zenbetor.vitotrol.plus.app.R;

public class ForcedUpdateDialogFragment extends BaseTypefaceDialogFragment {

    public ForcedUpdateDialogFragment() {
        // No arguments
    }

    /**
     * The returned fragment is a MessageDialogFragment, so the no-argument constructor above plays
     * no part in it.
     */
    public static DialogFragment newInstance() {
        return MessageDialogFragment.newInstance(
                /* title */ R.string.ForcedUpdate_Dialog_Title,
                /* message */ R.string.ForcedUpdate_Message,
                /* ok button title */ R.string.ForcedUpdate_Button_Caption,
                /* button type */ DialogButtonType.MESSAGE_DIALOG_CALLBACK,
                /* request code */ 923);
    }
}
