/*
 * Shows a cancellable quit confirmation dialog whose title and message come from string resource
 * ids in the arguments. While attached, the host activity is held as a QuitListener. Confirming
 * hands this fragment to that listener without dismissing it here, while Cancel only dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class QuitDialogFragment extends AlertDialogFragment {

    /**
     * Package-private; it is set in onAttach and cleared in onDetach.
     */
    QuitListener listener;

    /**
     * Uses the bundle keys "dialogTitleId" and "messageId", which the superclass reads.
     */
    public static QuitDialogFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("dialogTitleId", R.string.Home_quit_title);
        args.putInt("messageId", R.string.Home_quit_question);
        QuitDialogFragment fragment = new QuitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement QuitListener.
        listener = (QuitListener) activity;
    }

    /**
     * Here the reference is cleared after super.onDetach, which is the reverse of the logout
     * dialog's order.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Cancelable, so back press can also close the dialog without calling the listener.
        setCancelable(true);

        Typeface typeFace = UiHelper.getArialTypeface(v.getContext());

        leftButton.setText(R.string.Home_quit_title);
        leftButton.setTypeface(typeFace);
        // Confirm does not dismiss, so closing the dialog is left to the listener, which receives
        // this fragment.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuitConfirmed(QuitDialogFragment.this);
            }
        });
        leftButton.setVisibility(View.VISIBLE);

        rightButton.setText(R.string.Global_cancel);
        rightButton.setTypeface(typeFace);
        // Cancel just closes the dialog and notifies no one.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setVisibility(View.VISIBLE);

        return v;
    }
}
