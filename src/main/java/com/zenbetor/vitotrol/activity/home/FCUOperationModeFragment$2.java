/*
 * Handles taps on the operation-mode list. A tap on a mode other than the module's current group
 * moves the check mark to the tapped row at once, then posts a runnable carrying the mode onto the
 * list's queue. handleSelection sends service mode to a preparation dialog and applies any other
 * mode through the fragment.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.ServicePreparationDialogFragment;

class FCUOperationModeFragment$2 implements AdapterView.OnItemClickListener {
	final FCUOperationModeFragment fragment;

	FCUOperationModeFragment$2(FCUOperationModeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OperationMode selectedMode = fragment.modes.get(position);

		// Tapping the mode that is already active does nothing.
		if (isDifferentMode(selectedMode)) {
			// first we deselect last item and selects visually the actual touched item
			// Then we update the server side
			markSelected(view);
			// Posting runs the follow-up on a later pass of the main loop instead of inside the
			// click callback.
			fragment.listView.post(FCUDataUpdateRunnable.create(this, selectedMode));
		}
	}

	final void handleSelection(OperationMode selectedMode) {
		if (isServiceMode(selectedMode)) {
			// Special handling for service mode
			showServiceDialog();
		} else {
			fragment.applyMode(selectedMode);
		}
	}

	private boolean isDifferentMode(OperationMode selectedMode) {
		return selectedMode != fragment.fcuModule.selectedGroup();
	}

	private void markSelected(View view) {
		clearSelection();

		CheckedTextView checkedTextView = ButterKnife.findById(view, R.id.checkedTextView);
		checkedTextView.setChecked(true);
	}

	private void clearSelection() {
		// selectedItemView stays null until the adapter has drawn the row of the current group.
		if (fragment.selectedItemView != null) {
			fragment.selectedItemView.setChecked(false);
		}
	}

	private boolean isServiceMode(OperationMode mode) {
		return mode == OperationMode.SERVICE_MODE;
	}

	private void showServiceDialog() {
		// The fragment implements ServicePreparationListener and is handed to the dialog, so its
		// onConfirmed and onCancelled are the callbacks available to it.
		ServicePreparationDialogFragment dialog = ServicePreparationDialogFragment.newInstance(fragment);
		fragment.showDialog(dialog);
	}
}
