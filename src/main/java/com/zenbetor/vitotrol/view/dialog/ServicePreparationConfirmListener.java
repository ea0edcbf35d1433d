package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Forwards a click on the OK button to ServicePreparationDialogFragment.onConfirm, which dismisses
 * the dialog and then tells the target fragment onConfirmed.
 */
final class ServicePreparationConfirmListener implements View.OnClickListener {
	private final ServicePreparationDialogFragment fragment;
	
	private ServicePreparationConfirmListener(final ServicePreparationDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	public static View.OnClickListener create(final ServicePreparationDialogFragment fragment) {
		return new ServicePreparationConfirmListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.onConfirm(v);
	}
}
