/*
 * Receives the dialogs the update controller builds from its responses: the release dialog when
 * updates are available, and confirmation dialogs for running updates and release results.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

import com.zenbetor.vitotrol.view.dialog.BaseTypefaceDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;

/**
 * Callback for VitocomUpdateController requests
 */

public interface VitocomUpdateCallback {
	public void showReleaseDialog(VitocomUpdateReleaseDialogFragment vitocomUpdateReleaseDialogFragment);

	public void showConfirmationDialog(BaseTypefaceDialogFragment dialog);
}
