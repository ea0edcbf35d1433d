package com.zenbetor.vitotrol.activity.home;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;

import org.robolectric.shadows.ShadowLooper;

import standin.CloudState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The way from the start to a home screen, as the app goes it: the splash screen's showcase button
 * (service.startShowcase) or the login (startLive, login, the installation list), the device choice
 * (DeviceChoiceFragment.selectDeviceAndLoad), then the intent that DeviceChoiceActivity fires when
 * the installation is ready.
 */
public final class HomeJourney {

	private HomeJourney() {
	}

	/**
	 * Enters showcase mode and selects the named demo installation's device at the given index.
	 * Demo installations that this build's environment hides are still registered with the
	 * showcase controller; they are taken from there.
	 */
	public static Intent showcase(AppHost host, String installation, int device) throws Exception {
		final boolean[] started = {false};
		host.service.startShowcase(() -> started[0] = true);
		AppHost.waitFor("showcase start", () -> started[0]);
		ShowcaseController installations = host.service.getConfigurationController().getInstallationsController();
		List<Module> candidates = new ArrayList<>(installations.getItems());
		candidates.addAll(((AbstractShowcaseController) installations).installations);
		for (Module candidate : candidates) {
			if (candidate.getName().equals(installation)) {
				return select(host, candidate, candidate.getModules().get(device));
			}
		}
		throw new AssertionError("no demo installation " + installation);
	}

	/** True when the installation choice offers the named demo installation in this build. */
	public static boolean offered(AppHost host, String installation) {
		for (Module candidate : host.service.getConfigurationController().getInstallationsController().getItems()) {
			if (candidate.getName().equals(installation)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Live mode as the splash and login screens start it: startLive, the SOAP login with the
	 * stand-in's user (kept as LoginActivity keeps it), the installation list as the installation
	 * choice screen loads it, then the first installation's first device.
	 */
	public static Intent live(AppHost host) throws Exception {
		final boolean[] started = {false};
		host.service.startLive(() -> started[0] = true);
		AppHost.waitFor("live start", () -> started[0]);
		final Object[] login = {null};
		new Thread(() -> {
			try {
				login[0] = host.service.getPrimaryController().login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
			} catch (Exception e) {
				login[0] = e;
			}
		}).start();
		AppHost.waitFor("login", () -> login[0] != null);
		if (login[0] instanceof Exception) {
			throw (Exception) login[0];
		}
		UserAccountManager account = new UserAccountManager(host.app);
		account.saveCredentials(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		host.service.getRestClient().setCredentials(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		account.storeUserData((ValueEntry) login[0]);
		ShowcaseController installations = host.service.getConfigurationController().getInstallationsController();
		host.service.getConfigurationController().getInstallationFetcher().reset();
		AppHost.waitFor("installation list", () -> !installations.getItems().isEmpty());
		Module installation = installations.getItems().get(0);
		Intent home = select(host, installation, installation.getModules().get(0));
		settled(host);
		return home;
	}

	/** Waits until the data refresh that loading or a screen started has finished. */
	public static void settled(AppHost host) throws Exception {
		AppHost.waitFor("refresh finished", () -> {
			ConnectionState state = host.service.getConfigurationController().getCurrentConnectionState();
			return state.getTimestamp() != null && !state.isRefreshing() && !state.isWriting();
		});
	}

	/** What DeviceChoiceFragment.selectDeviceAndLoad and DeviceChoiceActivity.openHome do. */
	public static Intent select(AppHost host, Module installation, Device device) throws Exception {
		ShowcaseController installations = host.service.getConfigurationController().getInstallationsController();
		InstallationController fetcher = host.service.getConfigurationController().getInstallationFetcher();
		final boolean[] ready = {false};
		InstallationListener listener = new InstallationListener() {
			@Override public void readingInstallationData() { }
			@Override public void installationReady() { ready[0] = true; }
			@Override public void chooseInstallation() { }
			@Override public void noInstallations() { }
			@Override public void installationFailure() { }
		};
		fetcher.addListener(listener);
		installations.removeActive();
		installations.setActive(installation);
		installation.setActive(device);
		fetcher.refreshData();
		AppHost.waitFor("installation ready", () -> ready[0]);
		fetcher.removeListener(listener);
		installations.getActive().getActive().createControllers();
		return HomeActivity.createInstallationChangedIntent(host.app,
				host.service.getAppStateController().getHomeScreenType(installations.getActive().getActive()));
	}

	/**
	 * Lets a second of animation frames pass: the host draws the window every 50 ms, as the display
	 * would (Robolectric draws nothing by itself, so scrolling views never advance).
	 */
	public static void frames(Activity activity) {
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			root.draw(canvas);
		}
		AppHost.idle();
	}

	/** The shown dialog fragment of the given type, or null. */
	public static <T> T dialog(Activity activity, Class<T> type) {
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && fragment.isAdded()) {
				return type.cast(fragment);
			}
		}
		return null;
	}

	/** Taps the view with the given id (in the activity or the topmost shown dialog) and runs the main looper. */
	public static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			// The topmost dialog first.
			List<Fragment> fragments = new ArrayList<>(activity.getFragmentManager().getFragments());
			Collections.reverse(fragments);
			for (Fragment fragment : fragments) {
				if (fragment instanceof DialogFragment && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null) {
					view = ((DialogFragment) fragment).getDialog().findViewById(id);
					if (view != null) {
						break;
					}
				}
			}
		}
		if (view == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		view.performClick();
		AppHost.idle();
	}
}
