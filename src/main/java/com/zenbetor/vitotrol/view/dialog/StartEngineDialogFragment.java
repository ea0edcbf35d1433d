/*
 * Shows a non-cancelable Start/Cancel confirmation dialog built from title and message resource
 * ids in the arguments. On attach it picks a StartEngineListener, preferring the target fragment
 * and falling back to the host activity. Start dismisses and then notifies that listener. Any
 * dismissal is also forwarded to the listener when it additionally implements
 * DialogInterface.OnDismissListener.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class StartEngineDialogFragment extends AlertDialogFragment {

    /**
     * Null outside the attach/detach window; every use below checks for null.
     */
    private StartEngineListener listener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Target fragment wins if both qualify; if neither implements the interface, an Error (not
        // an Exception) is thrown during attach.
        if (getTargetFragment() != null
                && getTargetFragment() instanceof StartEngineListener)
            listener = (StartEngineListener) getTargetFragment();
        else if (activity instanceof StartEngineListener)
            listener = (StartEngineListener) activity;
        else
            throw new Error("Target fragment nor host activity implements a Callback interface: "
                    + StartEngineListener.class.getCanonicalName());
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so callbacks arriving later are skipped by the null
        // checks.
        listener = null;
        super.onDetach();
    }

    /**
     * The title and message keys match those the superclass reads from the arguments.
     */
    public static StartEngineDialogFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("dialogTitleId", R.string.Vitotwin_StartEngineDialog_Title);
        args.putInt("messageId", R.string.Vitotwin_StartEngineDialog_Message);
        StartEngineDialogFragment fragment = new StartEngineDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Non-cancelable, so back press or an outside touch cannot close it; only the two buttons
        // can.
        setCancelable(false);
        Typeface typeFace = UiHelper.getArialTypeface(getActivity());

        // Looked up by id in the view the superclass returned, held in locals that shadow any
        // inherited field of the same name.
        Button leftButton = (Button) v.findViewById(R.id.leftButton);
        leftButton.setText(R.string.Start);
        leftButton.setTypeface(typeFace);
        leftButton.setOnClickListener(view -> onStartClicked(view));
        leftButton.setVisibility(View.VISIBLE);

        Button rightButton = (Button) v.findViewById(R.id.rightButton);
        rightButton.setText(R.string.Global_cancel);
        rightButton.setTypeface(typeFace);
        rightButton.setOnClickListener(view -> onCancelClicked(view));
        rightButton.setVisibility(View.VISIBLE);

        return v;
    }

    /**
     * Dismisses first, so onDismiss below reaches an OnDismissListener before onStartConfirmed
     * runs.
     */
    final void onStartClicked(View v) {
        dismiss();
        if (listener != null)
            listener.onStartConfirmed(this);
    }

    final void onCancelClicked(View v) {
        // Closes the dialog without notifying onStartConfirmed; onDismiss still runs.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, whether by Start or Cancel, so the listener cannot tell them
        // apart here.
        if(listener != null && listener instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)listener).onDismiss(dialog);
        }
    }
}
