package com.zenbetor.vitotrol.controller.installation;

import com.zenbetor.vitotrol.comm.ProcessingEvent;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;

/**
 * Loads the installation that should be displayed and reports progress through
 * InstallationListener callbacks.
 */
public interface InstallationController {
	/**
	 * The showcase implementation ignores the event.
	 */
	public void onProcessingEvent(ProcessingEvent event);
	
	public void addListener(InstallationListener listener);
	public void removeListener(InstallationListener listener);
	
	/**
	 * requests the current activated installation. If there is no activated installation then
	 * InstallationListener.chooseInstallation is called.
	 * 
	 * The method InstallationListener.installationReady is called in case of success.
	 */
	public void requestInstallationForDisplay();
	
	/**
	 * The showcase implementation does nothing here.
	 */
	public void reset();
	
	/**
	 * the data of the active installation is refreshed.
	 */
	public void refreshData();
	
	/**
	 * requests an installation to be setup 
	 * @param name The name of the installation
	 * @param installationData all necessary information of the installation
	 * @param systemData the data of the selected system
	 * @param callback receives the result of the request
	 */
	public void requestInstallation(String name, InstallationData installationData, SystemData systemData, InstallationCallback callback);
	
	/**
	 * returns true if the controller returns a simulated installation
	 */
	public boolean isSimulated();
}
