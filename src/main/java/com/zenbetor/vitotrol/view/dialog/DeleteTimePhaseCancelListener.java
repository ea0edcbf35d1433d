/*
 * Forwards a click on the cancel button to DeleteTimePhaseDialogFragment.onCancel, which dismisses
 * the dialog; create is the only way to build one.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class DeleteTimePhaseCancelListener implements View.OnClickListener {
	private final DeleteTimePhaseDialogFragment fragment;

	private DeleteTimePhaseCancelListener(final DeleteTimePhaseDialogFragment parent) {
		this.fragment = parent;
	}

	public static View.OnClickListener create(final DeleteTimePhaseDialogFragment parent) {
		return new DeleteTimePhaseCancelListener(parent);
	}

	@Override
	public void onClick(View v) {
		fragment.onCancel(v);
	}
}
