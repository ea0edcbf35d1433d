/*
 * Callbacks that installation controllers fire to report loading, readiness, choice needed, none
 * available, or failure.
 */
package com.zenbetor.vitotrol.controller.installation;

public interface InstallationListener {
	abstract public void readingInstallationData();
	abstract public void installationReady();
	abstract public void chooseInstallation();
	abstract public void noInstallations();
	abstract public void installationFailure();
}
