/*
 * Asks the user a yes/no service preparation question and reports the answer to the fragment that
 * opened it. The factory registers that fragment as target with request code 0, and onAttach reads
 * it back as the ServicePreparationListener. Each button first dismisses the dialog and then calls
 * onConfirmed or onCancelled.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class ServicePreparationDialogFragment extends AlertDialogFragment {
	private ServicePreparationListener listener;

	public static ServicePreparationDialogFragment newInstance(Fragment target) {
		final Bundle bundle = new Bundle();
		
		bundle.putInt("dialogTitleId", R.string.device_service);
		bundle.putInt("messageId", R.string.service_preparation_question);
		
		final ServicePreparationDialogFragment dialog = new ServicePreparationDialogFragment();
		
		dialog.setTargetFragment(target, 0);
		dialog.setArguments(bundle);
		
		return dialog;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The target fragment must be set and implement ServicePreparationListener; with no target
		// the listener stays null, and with the wrong type the cast throws ClassCastException.
		listener = (ServicePreparationListener) getTargetFragment();
	}

	@Override
	public void onDestroy() {
		listener = null;
		
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		final Typeface typeFace = UiHelper.getArialTypeface(getActivity());
		
		leftButton.setText(R.string.Global_OK);
		leftButton.setTypeface(typeFace);
		leftButton.setOnClickListener(ServicePreparationConfirmListener.create(this));
		leftButton.setVisibility(View.VISIBLE);
		
		rightButton.setText(R.string.Global_cancel);
		rightButton.setTypeface(typeFace);
		rightButton.setOnClickListener(ServicePreparationCancelListener.create(this));
		rightButton.setVisibility(View.VISIBLE);
		
		return root;
	}

	/**
	 * OK maps to onConfirmed and cancel to onCancelled; both handlers dismiss before notifying,
	 * and listener must be non-null by then.
	 */
	final void onConfirm(View widget) {
		dismiss();
		listener.onConfirmed();
	}
	
	void onCancel(View widget) {
		dismiss();
		listener.onCancelled();
	}
}
