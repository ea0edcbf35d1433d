/*
 * Asks the user to confirm deleting one time phase of a weekday's time program. The factory stores
 * the weekday, the phase and its order in the arguments bundle. On attach the hosting activity
 * becomes the DeleteTimePhaseListener, and the yes button hands weekday and order back to it,
 * while cancel just dismisses.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class DeleteTimePhaseDialogFragment extends AlertDialogFragment {
	private DeleteTimePhaseListener listener;

	public static DeleteTimePhaseDialogFragment newInstance(Weekday day, TimeProgramEntry timePhase, int order) {
		final Bundle bundle = new Bundle();

		bundle.putInt("dialogTitleId", R.string.Deleting_time_phase);
		bundle.putInt("messageId", R.string.TimeProgram_heatingInterval_delete_message);
		bundle.putSerializable("weekday", day);
		bundle.putSerializable("timePhase", timePhase);
		bundle.putInt("order", order);

		final DeleteTimePhaseDialogFragment deleteDialogFragment = new DeleteTimePhaseDialogFragment();

		deleteDialogFragment.setArguments(bundle);

		return deleteDialogFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The hosting activity must implement DeleteTimePhaseListener or this cast throws
		// ClassCastException; onDetach clears the reference again.
		listener = (DeleteTimePhaseListener) getActivity();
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
		final Typeface typeface = UiHelper.getArialTypeface(getActivity());

		leftButton.setText(R.string.Alert_info_yes);
		leftButton.setTypeface(typeface);
		// The left button is the yes action and the right one is cancel; each is bound through a
		// small listener class that calls back into this fragment.
		leftButton.setOnClickListener(DeleteTimePhaseConfirmListener.create(this));
		leftButton.setVisibility(View.VISIBLE);

		rightButton.setText(R.string.Global_cancel);
		rightButton.setTypeface(typeface);
		rightButton.setOnClickListener(DeleteTimePhaseCancelListener.create(this));
		rightButton.setVisibility(View.VISIBLE);

		return root;
	}

	/**
	 * Reads weekday and order back from the arguments, with order falling back to 0 if missing.
	 * The dialog is not dismissed here; the receiver gets this fragment and can close it.
	 */
	final void onConfirmDelete(View widget) {
		final Weekday day = (Weekday) getArguments().getSerializable("weekday");
		final int order = getArguments().getInt("order", 0);

		listener.onTimePhaseDeleteConfirmed(this, day, order);
	}

	final void onCancel(View widget) {
		dismiss();
	}
}
