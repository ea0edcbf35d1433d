/*
 * Builds the view from the argument Bundle each time onCreateView runs, treating an id of 0 as
 * absent. Here the buttons are only hidden and labelled; leftButton and rightButton are protected
 * so subclasses can make them visible and attach listeners after this method returns.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Base of the alert-style dialogs: a title, a message and two buttons that start hidden, which
 * the subclasses label, wire and show. The title comes from the argument "dialogTitleId", the
 * message from "messageText" (a String) or "messageId" (a string resource); "dialogOkId" and
 * "dialogCancelId" label the left and right button. Without a title and a message (newInstance())
 * it is a progress dialog that the user cannot cancel.
 */
public class AlertDialogFragment extends BaseTypefaceDialogFragment {
    protected Button leftButton;
    protected Button rightButton;

    public static AlertDialogFragment newInstance() {
        final AlertDialogFragment fragment = new AlertDialogFragment();

        fragment.setArguments(new Bundle());

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.alert_dialog_fragment, container, false);
        // Falls back to an empty Bundle, which produces the same progress dialog as newInstance().
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final TextView titleTextView = (TextView) root.findViewById(R.id.titleTextView);
        final TextView messageTextView = (TextView) root.findViewById(R.id.messageTextView);

        leftButton = (Button) root.findViewById(R.id.leftButton);
        rightButton = (Button) root.findViewById(R.id.rightButton);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        final int titleId = args.getInt("dialogTitleId", 0);
        if (titleId != 0) {
            titleTextView.setText(titleId);
            titleTextView.setTypeface(getTypeface());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // containsKey lets messageText win over messageId even when the stored text is null.
        if (args.containsKey("messageText")) {
            messageTextView.setText(args.getString("messageText"));
        } else if (args.getInt("messageId", 0) != 0) {
            messageTextView.setText(args.getInt("messageId"));
        } else {
            messageTextView.setVisibility(View.GONE);
        }
        messageTextView.setTypeface(getTypeface());

        // A label id of 0 leaves the button with whatever text the layout gives it.
        if (args.getInt("dialogOkId", 0) != 0) {
            leftButton.setText(args.getInt("dialogOkId"));
        }
        if (args.getInt("dialogCancelId", 0) != 0) {
            rightButton.setText(args.getInt("dialogCancelId"));
        }

        // This is decided after the message branch because it reads the message view's visibility.
        // With a title id of 0 and neither message key, the spinner shows and back or outside taps
        // cannot close the dialog; any title or message turns the spinner off.
        final boolean progress = titleId == 0 && messageTextView.getVisibility() == View.GONE;
        root.findViewById(R.id.progressBar).setVisibility(progress ? View.VISIBLE : View.GONE);
        if (progress) {
            setCancelable(false);
        }

        return root;
    }
}
