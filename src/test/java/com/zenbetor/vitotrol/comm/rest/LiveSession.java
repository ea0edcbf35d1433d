package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;

import org.robolectric.RuntimeEnvironment;

import standin.CloudState;

/**
 * Test helper: the live session of the seed user as the app opens it on its automatic login
 * (credentials stored, then service.startLive, so the REST client takes them), the login, the
 * installation list loaded and the first installation with its first device chosen, as the
 * installation and device choice screens do.
 */
public final class LiveSession {

	private LiveSession() {
	}

	public static AppHost start() throws Exception {
		new UserAccountManager(RuntimeEnvironment.getApplication()).saveCredentials(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		AppHost host = AppHost.start();
		final boolean[] started = {false};
		host.service.startLive(() -> started[0] = true);
		AppHost.waitFor("live mode", () -> started[0]);
		return host;
	}

	/** Logs in and makes the seed installation the active one, its first device active. */
	public static Module openInstallation(AppHost host) throws Exception {
		host.service.getPrimaryController().login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		InstallationController fetcher = host.service.getConfigurationController().getInstallationFetcher();
		final boolean[] listed = {false};
		InstallationListener listener = new InstallationListener() {
			@Override public void readingInstallationData() { }
			@Override public void installationReady() { }
			@Override public void chooseInstallation() { listed[0] = true; }
			@Override public void noInstallations() { }
			@Override public void installationFailure() { }
		};
		fetcher.addListener(listener);
		try {
			fetcher.reset();
			AppHost.waitFor("the installation list", () -> listed[0]);
		} finally {
			fetcher.removeListener(listener);
		}
		ShowcaseController installations = host.service.getConfigurationController().getInstallationsController();
		Module installation = installations.getItems().get(0);
		installations.setActive(installation);
		installation.setActive(installation.getModules().get(0));
		return installation;
	}
}
