package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Forwards a click on the message dialog's only button to onLeftButtonClicked, which dismisses or
 * calls back according to the stored button type.
 */
final class MessageDialogLeftClickListener implements View.OnClickListener {
    private final MessageDialogFragment fragment;

    private MessageDialogLeftClickListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MessageDialogFragment fragment) {
        return new MessageDialogLeftClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onLeftButtonClicked(v);
    }
}
