package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Forwards a click on the cancel button to ServicePreparationDialogFragment.onCancel, which
 * dismisses the dialog and then tells the target fragment onCancelled.
 */
final class ServicePreparationCancelListener implements View.OnClickListener {
	private final ServicePreparationDialogFragment fragment;
	
	private ServicePreparationCancelListener(final ServicePreparationDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	public static View.OnClickListener create(final ServicePreparationDialogFragment fragment) {
		return new ServicePreparationCancelListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.onCancel(v);
	}
	
}
