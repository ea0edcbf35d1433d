/*
 * Shows a two-button OK/Cancel alert whose title, message and button text resource IDs are stored
 * under argument keys by newInstance. The hosting activity must implement OkCancelDialogListener.
 * onAttach, which runs before onCreateView, casts the activity to that listener. onCreateView then
 * wires the left button to okButtonClicked and the right button to cancelButtonClicked, and each
 * click dismisses the dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.utils.UiHelper;

public class OkCancelDialogFragment extends AlertDialogFragment {

    OkCancelDialogListener listener;

    public static OkCancelDialogFragment newInstance(int dialogTitleId, int dialogMessageId, int okButtonId, int cancelButtonId) {
        OkCancelDialogFragment f = new OkCancelDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialogTitleId", dialogTitleId);
        args.putInt("messageId", dialogMessageId);
        args.putInt("dialogOkId", okButtonId);
        args.putInt("dialogCancelId", cancelButtonId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is rethrown with a message naming the activity, so a host that lacks
            // the listener fails when the dialog attaches rather than on the first click.
            listener = (OkCancelDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OkCancelDialogListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Back press may cancel the dialog, while setCanceledOnTouchOutside(false) below keeps
        // taps outside it from closing it.
        setCancelable(true);

        Typeface typeface = UiHelper.getArialTypeface(getActivity());
        leftButton.setTypeface(typeface);
        rightButton.setTypeface(typeface);

        if (this.listener != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before dismiss, so the callback runs while the fragment
                    // is still attached.
                    listener.okButtonClicked(v);
                    dismiss();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cancelButtonClicked(v);
                    dismiss();
                }
            });
        }
        // Both buttons are made visible whether or not a listener was wired above.
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

}
