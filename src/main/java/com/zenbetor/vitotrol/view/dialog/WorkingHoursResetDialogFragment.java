/*
 * Asks whether to reset a working-hours counter, offering Reset and Cancel. newInstance stores the
 * counter's label as the title ID, a fixed question as the message ID and the counter itself, and
 * it sets the requesting fragment as target. onAttach takes that target as the
 * WorkingHoursResetListener. Reset hands this dialog and the counter to the listener without
 * dismissing, so closing is left to the listener; Cancel only dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class WorkingHoursResetDialogFragment extends AlertDialogFragment {

    WorkingHoursResetListener listener;

    public static WorkingHoursResetDialogFragment newInstance(WorkingHoursCounter type, Fragment target) {
        Bundle args = new Bundle();
        args.putInt("dialogTitleId", type.labelResId);
        args.putInt("messageId", R.string.GenerallInfo_hours_of_operation_reset_question);
        args.putSerializable("workingHoursType", type);
        WorkingHoursResetDialogFragment fragment = new WorkingHoursResetDialogFragment();
        fragment.setArguments(args);
        // Request code 0 is never read here; the target is kept so onAttach can find the listener.
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the target lacks WorkingHoursResetListener, while
        // a null target simply yields a null listener.
        listener = (WorkingHoursResetListener) getTargetFragment();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        Typeface typeface = UiHelper.getArialTypeface(view.getContext());
        // The counter is read once from the arguments and captured by the Reset click handler.
        final WorkingHoursCounter counter = (WorkingHoursCounter) getArguments().getSerializable("workingHoursType");

        leftButton.setText(R.string.Global_reset);
        leftButton.setTypeface(typeface);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself is passed so the listener can close it, since this click does
                // not dismiss.
                listener.onResetConfirmed(WorkingHoursResetDialogFragment.this, counter);
            }
        });
        leftButton.setVisibility(View.VISIBLE);

        rightButton.setText(R.string.Global_cancel);
        rightButton.setTypeface(typeface);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setVisibility(View.VISIBLE);
        return view;
    }
}
