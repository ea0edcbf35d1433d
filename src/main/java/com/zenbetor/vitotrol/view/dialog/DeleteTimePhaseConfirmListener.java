/*
 * Forwards a click on the yes button to DeleteTimePhaseDialogFragment.onConfirmDelete, which
 * reports weekday and order to the hosting activity; instances come only from create.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

final class DeleteTimePhaseConfirmListener implements View.OnClickListener {
	private final DeleteTimePhaseDialogFragment fragment;

	private DeleteTimePhaseConfirmListener(final DeleteTimePhaseDialogFragment parent) {
		this.fragment = parent;
	}

	public static View.OnClickListener create(final DeleteTimePhaseDialogFragment parent) {
		return new DeleteTimePhaseConfirmListener(parent);
	}

	@Override
	public void onClick(View v) {
		fragment.onConfirmDelete(v);
	}
}
