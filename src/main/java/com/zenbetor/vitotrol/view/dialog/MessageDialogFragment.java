/*
 * Shows a one-button message dialog whose title, message, button text, button behaviour and
 * numeric dialog id travel in the arguments bundle. While attached, the hosting activity serves as
 * the MessageDialogListener. On a press, the stored DialogButtonType decides the outcome:
 * MESSAGE_DIALOG_DISMISS closes the dialog, and MESSAGE_DIALOG_CALLBACK hands the dialog id to the
 * listener. That id lets one listener tell apart dialogs created with different ids.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.utils.UiHelper;

public class MessageDialogFragment extends AlertDialogFragment {
    private MessageDialogListener listener;

    /**
     * The message is a string resource id under "messageId"; the String variants put text under
     * "messageText" instead.
     */
    public static MessageDialogFragment newInstance(int titleId, int messageId, int leftButtonTextId, DialogButtonType dialogButtonType, int dialogId) {
        final Bundle bundle = new Bundle();

        bundle.putInt("dialogTitleId", titleId);
        bundle.putInt("messageId", messageId);
        bundle.putInt("leftButtonId", leftButtonTextId);
        bundle.putSerializable("dialogButtonType", dialogButtonType);
        bundle.putInt("dialogId", dialogId);

        final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

        messageDialogFragment.setArguments(bundle);

        return messageDialogFragment;
    }

    public static MessageDialogFragment newInstance(int titleId, String message, int leftButtonTextId, DialogButtonType dialogButtonType, int dialogId) {
        final Bundle bundle = new Bundle();

        bundle.putInt("dialogTitleId", titleId);
        bundle.putString("messageText", message);
        bundle.putInt("leftButtonId", leftButtonTextId);
        bundle.putSerializable("dialogButtonType", dialogButtonType);
        bundle.putInt("dialogId", dialogId);

        final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

        messageDialogFragment.setArguments(bundle);

        return messageDialogFragment;
    }

    /**
     * Shorthand for a plain notice: the button only dismisses and dialogId is 0.
     */
    public static MessageDialogFragment newInstance(int titleId, int messageId, int leftButtonTextId) {
        return newInstance(titleId, messageId, leftButtonTextId, DialogButtonType.MESSAGE_DIALOG_DISMISS, 0);
    }

    /**
     * Stores no "dialogId"; onLeftButtonClicked would read the default 0, but with
     * MESSAGE_DIALOG_DISMISS the id is never used.
     */
    public static MessageDialogFragment newInstance(int titleId, String message, int leftButtonTextId) {
        final Bundle bundle = new Bundle();

        bundle.putInt("dialogTitleId", titleId);
        bundle.putString("messageText", message);
        bundle.putInt("leftButtonId", leftButtonTextId);
        bundle.putSerializable("dialogButtonType", DialogButtonType.MESSAGE_DIALOG_DISMISS);

        final MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

        messageDialogFragment.setArguments(bundle);

        return messageDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity must implement MessageDialogListener or this cast throws
        // ClassCastException; onDetach clears the reference.
        listener = (MessageDialogListener) activity;
    }

    @Override
    public void onDetach() {
        listener = null;

        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        // Every factory stores "leftButtonId", so a text resource id is always present here.
        leftButton.setText(getArguments().getInt("leftButtonId"));
        leftButton.setTypeface(UiHelper.getArialTypeface(root.getContext()));
        leftButton.setOnClickListener(MessageDialogLeftClickListener.create(this));
        leftButton.setVisibility(View.VISIBLE);

        return root;
    }

    final void onLeftButtonClicked(View widget) {
        // With MESSAGE_DIALOG_CALLBACK the dialog stays open, so closing it is up to the listener,
        // which receives this fragment. If no listener is attached at click time, the click does
        // nothing.
        final DialogButtonType dialogButtonType = (DialogButtonType) getArguments().getSerializable("dialogButtonType");

        if (dialogButtonType == DialogButtonType.MESSAGE_DIALOG_DISMISS) {
            dismiss();
        } else if (dialogButtonType == DialogButtonType.MESSAGE_DIALOG_CALLBACK) {
            if (listener != null) {
                listener.onDialogResult(this, getArguments().getInt("dialogId", 0));
            }
        }
    }
}
