/*
 * Simulates the installation flow for showcase mode. Requests are answered locally: display and
 * refresh requests tell listeners the installation is ready, or that one must be chosen, and then
 * ask the configuration controller to start or force simulated data. Setup requests always
 * succeed.
 */
package com.zenbetor.vitotrol.controller.installation;

import com.zenbetor.vitotrol.comm.ProcessingEvent;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseConfigurationController;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.utils.AppLog;

/**
 * InstallationController used in the showcase environment.
 */
public class ShowcaseInstallationController extends AbstractInstallationController {
	private static final String TAG = ShowcaseInstallationController.class.getName(); 
	
	private ShowcaseConfigurationController configurationController;
	
	public ShowcaseInstallationController(ShowcaseConfigurationController configurationController) {
		this.configurationController = configurationController;
	}

	@Override
	public void requestInstallation(
			String name, 
			InstallationData installationData, 
			SystemData systemData,
			InstallationCallback listener) {
			// Reports success with no error resource whatever the arguments, none of which are
			// read.
			listener.onResult(true, null);
	}

	@Override
	public void requestInstallationForDisplay() {
		AppLog.debug(TAG, "requestInstallationForDisplay");
		// Readiness depends only on whether the showcase controller has an active installation.
		// Otherwise listeners hear chooseInstallation and no refresh starts.
		if(configurationController.getInstallationsController().getActive() == null) {
			notifyChooseInstallation();	
		} else {
			// Listeners are told the installation is ready before the simulated refresh starts.
			notifyInstallationReady();
			configurationController.startSimulatedDataRefresh();
		}
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void onProcessingEvent(ProcessingEvent event) {
		
	}
	
	@Override
	public void refreshData() {
		// Notifies listeners before forcing a data refresh, in the same order as
		// requestInstallationForDisplay, but without checking for an active installation.
		notifyInstallationReady();
		configurationController.forceRefreshData();
	}

	@Override
	public boolean isSimulated() {
		return true;
	}
}
