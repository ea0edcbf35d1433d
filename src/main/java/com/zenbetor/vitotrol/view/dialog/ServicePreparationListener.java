package com.zenbetor.vitotrol.view.dialog;

/**
 * Receives the user's answer from ServicePreparationDialogFragment: confirmed or cancelled.
 */
public interface ServicePreparationListener {
	void onConfirmed();
	void onCancelled();
}
