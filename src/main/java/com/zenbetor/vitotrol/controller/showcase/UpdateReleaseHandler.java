/*
 * Handles update requests by building dialogs from the names of the installations known to the
 * configuration controller and passing them to the callback. releaseUpdate offers up to three
 * confirmation dialogs in a fixed order: released versions, already released, then release
 * failure. requestUpdateInfo shows a single release dialog. Each dialog reads the installation
 * list again through getInstallationNames, so the names match the controller at the moment of the
 * call.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateCallback;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleasedConfirmationDialogFragment;

import java.util.Arrays;
import java.util.List;

final class UpdateReleaseHandler implements VitocomUpdateController {

	private final ConfigurationController configurationController;

	UpdateReleaseHandler(final ConfigurationController configurationController) {
		this.configurationController = configurationController;
	}

	@Override
	public void releaseUpdate(final UpdateTiming updateTiming, final VitocomUpdateCallback callback) {
		// A null fragment is skipped, and the later fragments are still built and offered.
		final VitocomUpdateReleasedConfirmationDialogFragment releaseFragment = createVersionDialog(updateTiming);
		if (releaseFragment != null) {
			callback.showConfirmationDialog(releaseFragment);
		}
		final VitocomUpdateReleasedConfirmationDialogFragment installFragment=createUpdateDialog();
		if (installFragment != null) {
			callback.showConfirmationDialog(installFragment);
		}
		final VitocomUpdateReleasedConfirmationDialogFragment failureFragment= createConfirmedDialog();
		if (failureFragment != null) {
			callback.showConfirmationDialog(failureFragment);
		}
	}

	private VitocomUpdateReleasedConfirmationDialogFragment createVersionDialog(final UpdateTiming updateTiming) {
		final String[] nameArray = getInstallationNames();
		// Both arrays match the name array in length, so every installation gets the same pair.
		// For example, two installations give minimums {"0.9", "0.9"} and releases {"1.12",
		// "1.12"}.
		final String[] minimumArray = new String[nameArray.length];
		final String[] releaseArray = new String[nameArray.length];
		Arrays.fill(minimumArray,"0.9");
		Arrays.fill(releaseArray, "1.12");
		return VitocomUpdateReleasedConfirmationDialogFragment.newUpdateReleasedInstance(updateTiming, nameArray, minimumArray, releaseArray);
	}

	private VitocomUpdateReleasedConfirmationDialogFragment createUpdateDialog() {
		return VitocomUpdateReleasedConfirmationDialogFragment.newAlreadyReleasedInstance(getInstallationNames());
	}

	private VitocomUpdateReleasedConfirmationDialogFragment createConfirmedDialog() {
		return VitocomUpdateReleasedConfirmationDialogFragment.newReleaseFailureInstance(getInstallationNames());
	}

	@Override
	public void requestUpdateInfo(final VitocomUpdateCallback callback) {
		callback.showReleaseDialog(VitocomUpdateReleaseDialogFragment.newInstance(getInstallationNames()));
	}

	private String[] getInstallationNames() {
		// Names are copied in list order, so index i in every dialog array refers to the i-th
		// installation. An empty list gives an empty array.
		final List<Module> installations = this.configurationController.getInstallationsController().getItems();
		final String[] nameArray = new String[installations.size()];
		int index = 0;
		for (final Module installation : installations) {
			nameArray[index] = installation.getName();
			index++;
		}
		return nameArray;
	}
}
