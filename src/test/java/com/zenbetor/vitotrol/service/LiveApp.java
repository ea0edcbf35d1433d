package com.zenbetor.vitotrol.service;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import standin.CloudState;

/**
 * Test helper for the live-mode tests: the started service against the cloud stand-in, driven the
 * way the login, installation choice and device choice screens drive it.
 */
public final class LiveApp {

	public final AppHost host;
	public final VitotrolServiceImpl service;
	public final CloudState cloud;
	/** What the installation fetcher reported to its listeners, as the choice screens see it. */
	public final Events events = new Events();

	private LiveApp(AppHost host) {
		this.host = host;
		this.service = host.service;
		this.cloud = host.cloud.state();
	}

	public static LiveApp start() throws Exception {
		LiveApp app = new LiveApp(AppHost.start());
		app.service.getConfigurationController().getInstallationFetcher().addListener(app.events);
		return app;
	}

	public void stop() {
		host.stop();
	}

	/**
	 * The login screen's step (LoginActivity): SOAP Login; when it succeeded the credentials are
	 * stored and handed to the REST client.
	 */
	public ValueEntry login(String user, String password) throws ControllerException {
		ValueEntry result = service.getPrimaryController().login(user, password);
		if (result.isOn()) {
			new UserAccountManager(host.app).saveCredentials(user, password);
			service.getRestClient().setCredentials(user, password);
		}
		return result;
	}

	/**
	 * Logs in as the seed user, loads the installations (installation choice screen), picks the
	 * seed installation and device (device choice screen) and waits until the app reports it ready
	 * and its first refresh has settled. Returns the heating device.
	 */
	public ModuleHub loginAndSelectSeedDevice() throws Exception {
		login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		ConfigurationController configuration = service.getConfigurationController();
		configuration.getInstallationFetcher().reset();
		AppHost.waitFor("installation list", () -> events.choose > 0);
		ShowcaseController installations = configuration.getInstallationsController();
		Module installation = null;
		for (Module m : installations.getItems()) {
			if (m.getState() == CloudState.SEED_INSTALLATION) {
				installation = m;
			}
		}
		installations.removeActive();
		installations.setActive(installation);
		for (Device d : installation.getModules()) {
			if (d.getDeviceId() == CloudState.SEED_DEVICE) {
				installation.setActive(d);
			}
		}
		configuration.getInstallationFetcher().refreshData();
		AppHost.waitFor("installation ready", () -> events.ready > 0);
		settle();
		return service.getHeatingDevice();
	}

	/** The module of the device's first heating circuit. */
	public HeatingProgramSettings firstCircuit() {
		ModuleHub hub = service.getHeatingDevice();
		return hub.findItem(hub.listItems(false).get(0));
	}

	/** Runs the main looper until the request queue is empty and the stand-in got nothing new for a while. */
	public void settle() throws Exception {
		ControllerRegistry queue = queue();
		int[] seen = {-1};
		long[] since = {System.currentTimeMillis()};
		AppHost.waitFor("queue to settle", () -> {
			int n = cloud.actions().size();
			if (n != seen[0] || !queue.getControllers().isEmpty()) {
				seen[0] = n;
				since[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - since[0] > 400;
		});
	}

	/** The SOAP actions the stand-in received from index from on. */
	public List<String> actionsSince(int from) {
		List<String> all = cloud.actions();
		return all.subList(Math.min(from, all.size()), all.size());
	}

	/** Waits until the stand-in received these actions, in this order, after index from. */
	public void awaitActions(int from, String... names) throws Exception {
		AppHost.waitFor(Arrays.toString(names), () -> containsInOrder(actionsSince(from), names));
	}

	public static boolean containsInOrder(List<String> actions, String... names) {
		int i = 0;
		for (String a : actions) {
			if (i < names.length && a.equals(names[i])) {
				i++;
			}
		}
		return i == names.length;
	}

	/** The service's live request queue (the registry every controller was built with). */
	public ControllerRegistry queue() throws Exception {
		Field field = VitotrolServiceImpl.class.getDeclaredField("liveController");
		field.setAccessible(true);
		return (ControllerRegistry) field.get(service);
	}

	/** Counts the installation fetcher's reports. */
	public static final class Events implements InstallationListener {
		public volatile int choose, ready, reading, none, failure;

		@Override
		public void chooseInstallation() {
			choose++;
		}

		@Override
		public void installationReady() {
			ready++;
		}

		@Override
		public void noInstallations() {
			none++;
		}

		@Override
		public void readingInstallationData() {
			reading++;
		}

		@Override
		public void installationFailure() {
			failure++;
		}
	}
}
