/*
 * A JUnit rule that wraps each test: apply runs start, then the test, then stop in a finally
 * block. start prepares the trust store, starts a CloudStandIn on a free port, writes its URLs
 * into the preferences, builds the service and can take the live way at once. The helpers drive
 * the service as the screens would (select, login, live) and observe the SOAP actions the cloud
 * server recorded (settle, awaitActions). Every wait runs the main looper through idle and
 * waitFor. The launched screens are kept in a static list, while app, cloud and service belong to
 * one instance and are set only between start and stop.
 */
package com.zenbetor.vitotrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.cloud.GoogleCloudMessageListenerService;
import com.zenbetor.vitotrol.cloud.GoogleCloudRegisterService;
import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.fragment.DialogDisplayController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;

import standin.CloudStandIn;
import standin.CloudState;
import standin.GeoValidationStandIn;
import standin.VendorSiteStandIn;
import standin.WifiDeviceStandIn;

/**
 * Plays Android's part for the app under Robolectric, as a rule of each test
 * ({@code @Rule public final AppHost host = new AppHost();}): the cloud stand-in runs on loopback
 * and the app is pointed at it through its own "BuildPreferences" setting; the service that
 * VitotrolApplication starts is created and handed to every activity that binds it; the main
 * looper is run while background work finishes. After the test it closes the screens and
 * stand-ins the test opened and clears what the app keeps for the whole process, so each test
 * starts as a new process would. It also takes the app's two ways to a device: the showcase and
 * the live login.
 */
public final class AppHost implements TestRule {

	/** The screens the test launched; stop() closes those still open. */
	private static final List<ActivityController<?>> screens = new ArrayList<>();

	/**
	 * Public for the tests; null until start has run.
	 */
	public Application app;
	public CloudStandIn cloud;
	public VitotrolServiceImpl service;
	/**
	 * Stop actions of the extra servers that the test started through wifiDevice, addressService
	 * or vendorSite.
	 */
	private final List<Runnable> standIns = new ArrayList<>();
	private boolean liveFirst;

	/** A host that also takes the live way to a device (live()) before the test. */
	public AppHost liveFirst() {
		// Must be called while the rule is built, before apply runs; it returns this so it can be
		// chained onto the constructor.
		liveFirst = true;
		return this;
	}

	@Override
	public Statement apply(Statement test, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				// stop runs even when start or the test throws, which is why it checks service and
				// cloud for null.
				try {
					start();
					test.evaluate();
				} finally {
					stop();
				}
			}
		};
	}

	/** Points the app at a new cloud stand-in and starts the service the application asked for. */
	private void start() throws Exception {
		trustAddressService();
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port; soapUrl and restUrl report the address actually
		// used.
		cloud = CloudStandIn.start(0);
		// Runs before startService, so the server URLs are already in the preferences when the
		// service is created.
		pointAtCloud();
		startService();
		if (liveFirst) {
			live();
		}
	}

	/**
	 * Makes the address-validation stand-in's key stores where the run's javax.net.ssl.trustStore
	 * (pom) points, before the app's first HTTP client reads the trust store (it is read once);
	 * returns the stand-in's key store, null when the run sets no trust store.
	 */
	public static File trustAddressService() throws Exception {
		String trustStore = System.getProperty("javax.net.ssl.trustStore");
		return trustStore == null ? null : GeoValidationStandIn.createKeyStores(new File(trustStore).getParentFile());
	}

	private void pointAtCloud() {
		// commit writes synchronously, so the values are in place before the next step, unlike
		// apply.
		app.getSharedPreferences("BuildPreferences", Context.MODE_PRIVATE).edit()
				.putString(app.getString(R.string.preferenceKey_productionServer), cloud.soapUrl())
				.putString(app.getString(R.string.preferenceKey_restProductionServer), cloud.restUrl())
				.putString(app.getString(R.string.preferenceKey_refreshSleepTime), "50")
				.commit();
	}

	/** What the platform does with VitotrolApplication's startService and later bindService calls. */
	public void startService() {
		// Takes the intent that the application queued with startService, which also removes it
		// from the queue; a fresh intent is used when none was queued.
		Intent intent = shadowOf(app).getNextStartedService();
		if (intent == null) {
			intent = VitotrolServiceImpl.createIntent(app);
		}
		// Creates the service and delivers one start command with flags 0 and start id 1, as the
		// platform would.
		service = Robolectric.buildService(VitotrolServiceImpl.class, intent).create().startCommand(0, 1).get();
		IBinder binder = service.onBind(intent);
		// From now on every bindService call for this component receives this binder, so
		// activities share the same service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, VitotrolServiceImpl.class), binder);
		idle();
	}

	/** The Wi-Fi gateway stand-in (appliance.example, port 80, through the run's hosts file). */
	public WifiDeviceStandIn wifiDevice() throws Exception {
		WifiDeviceStandIn device = new WifiDeviceStandIn(80);
		device.start();
		// Registered so that stop shuts the device down even when the test fails.
		standIns.add(device::stop);
		return device;
	}

	/** The address-validation stand-in (geovalidation.example, port 443, trusted by the run). */
	public GeoValidationStandIn addressService() throws Exception {
		GeoValidationStandIn geovalidation = new GeoValidationStandIn(443, trustAddressService());
		geovalidation.start();
		standIns.add(geovalidation::stop);
		return geovalidation;
	}

	/** The maker's site stand-in (www.vendor.example, port 443, trusted by the run). */
	public VendorSiteStandIn vendorSite() throws Exception {
		VendorSiteStandIn site = new VendorSiteStandIn(443, trustAddressService());
		site.start();
		standIns.add(site::stop);
		return site;
	}

	/**
	 * Closes the screens as leaving the app does, so none stays registered with the app's
	 * process-wide parts for the next test in this JVM; ends the service and the stand-ins; clears
	 * the push manager and the dialog queue, which live as long as the process.
	 */
	private void stop() {
		// Closes the newest screen first, as leaving the app from the top of the back stack would.
		for (int i = screens.size() - 1; i >= 0; i--) {
			screens.get(i).close();
		}
		screens.clear();
		// Runs the work that closing the screens posted before the service is destroyed.
		idle();
		if (service != null) {
			service.onDestroy();
		}
		if (cloud != null) {
			cloud.stop();
		}
		standIns.forEach(Runnable::run);
		// Resets the singletons through reflection: GcmManager loses its instance, and the dialog
		// controller gets an empty queue and no dialog counted as showing.
		ReflectionHelpers.setStaticField(GcmManager.class, "instance", null);
		DialogDisplayController dialogs = DialogDisplayController.getInstance();
		ReflectionHelpers.<Queue<?>>getField(dialogs, "pendingDialogs").clear();
		ReflectionHelpers.setField(dialogs, "showing", false);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Uses the wall clock, because the HTTP servers and background threads run in real time;
		// each round idles the looper, checks the condition and sleeps 20 ms, and a null result
		// counts as false.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and visible; the controller is
		// recorded so that stop closes it.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.add(controller);
		idle();
		return controller;
	}

	/** The home screen, opened with the intent that the device choice fires. */
	public static HomeActivity home(Intent intent) {
		return launch(HomeActivity.class, intent).get();
	}

	/** Writes a PNG of the activity's window. */
	public static void shot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, which a window that was never laid out has,
		// so each side is at least 1 px.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		// PNG is lossless, so the quality argument 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** What the platform does with a push message: it starts the app's listener service with it. */
	public void push(String from, String... keysAndValues) {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.setClass(app, GoogleCloudMessageListenerService.class)
				.putExtra("from", from);
		// Pairs are read as key then value, for example push(from, "a", "1", "b", "2") adds a=1
		// and b=2; an odd count makes the last key throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
		}
		Robolectric.buildService(GoogleCloudMessageListenerService.class, message).create().startCommand(0, 1);
		idle();
	}

	/** Runs the push registration service that the splash screen asked for; false when it asked for none. */
	public boolean registerForPush() {
		boolean asked = false;
		// Drains the whole queue of started services: intents for other services are taken off as
		// well and discarded.
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
			if (GoogleCloudRegisterService.class.getName().equals(started.getComponent().getClassName())) {
				Robolectric.buildService(GoogleCloudRegisterService.class, started).create().startCommand(0, 1);
				asked = true;
			}
		}
		return asked;
	}

	// The ways to a device ---------------------------------------------------------------------

	/** The splash screen's showcase button (service.startShowcase), until its callback. */
	public void enterShowcase() throws Exception {
		// A one-element array lets the lambda set the flag; waitFor runs the main looper until the
		// callback has fired.
		boolean[] started = {false};
		service.startShowcase(() -> started[0] = true);
		waitFor("showcase mode", () -> started[0]);
	}

	/** Showcase mode with the named demo installation's device chosen; returns the home screen's intent. */
	public Intent showcase(String installation, int device) throws Exception {
		enterShowcase();
		return select(installation, device);
	}

	/**
	 * The demo installation of that name. The showcase controller registers every demo; builds
	 * for other environments offer more of them than this production build.
	 */
	public Module demo(String installation) {
		// The cast throws ClassCastException when the installations controller is not an
		// AbstractShowcaseController; names must match exactly.
		for (Module candidate : ((AbstractShowcaseController) service.getConfigurationController().getInstallationsController()).installations) {
			if (candidate.getName().equals(installation)) {
				return candidate;
			}
		}
		throw new AssertionError("no demo installation " + installation);
	}

	/** True when the installation choice offers the named installation in this build. */
	public boolean offered(String installation) {
		return service.getConfigurationController().getInstallationsController().getItems().stream()
				.anyMatch(candidate -> candidate.getName().equals(installation));
	}

	/** Chooses the named demo installation's device at the index, as below. */
	public Intent select(String installation, int device) throws Exception {
		Module chosen = demo(installation);
		// The device index selects from getModules, so an index out of range throws.
		return select(chosen, chosen.getModules().get(device));
	}

	/**
	 * What DeviceChoiceFragment.selectDeviceAndLoad and DeviceChoiceActivity.openHome do: the
	 * installation and its device made active, its data loaded until the installation is ready;
	 * returns the intent that opens the home screen.
	 */
	public Intent select(Module installation, Device device) throws Exception {
		ShowcaseController installations = service.getConfigurationController().getInstallationsController();
		// The step runs inside whenFetcher, so the listener is registered before refreshData and
		// an early installationReady is still heard.
		whenFetcher("installation ready", true, () -> {
			installations.removeActive();
			installations.setActive(installation);
			installation.setActive(device);
			service.getConfigurationController().getInstallationFetcher().refreshData();
		});
		// The installation as the data refresh reloaded it, as DeviceChoiceActivity.openHome takes it.
		Device chosen = installations.getActive().getActive();
		chosen.createControllers();
		// The home screen type derived from the chosen device decides which intent is built.
		return HomeActivity.createInstallationChangedIntent(app, service.getAppStateController().getHomeScreenType(chosen));
	}

	/**
	 * The login screen's step (LoginActivity) after the splash screen's login button started live
	 * mode: the SOAP login; when it succeeded the credentials are stored and handed to the REST
	 * client, and the user counts as logged in.
	 */
	public ValueEntry login(String user, String password) throws Exception {
		boolean[] started = {false};
		service.startLive(() -> started[0] = true);
		waitFor("live mode", () -> started[0]);
		ValueEntry result = service.getPrimaryController().login(user, password);
		// isOn marks a successful login; on failure nothing is stored and the result is returned
		// as it is.
		if (result.isOn()) {
			UserAccountManager account = new UserAccountManager(app);
			account.saveCredentials(user, password);
			service.getRestClient().setCredentials(user, password);
			account.storeUserData(result);
		}
		return result;
	}

	/**
	 * Live mode as far as the home screen: the stand-in's user logs in, the installation choice
	 * loads the installations, the first installation's first device is chosen; waits until its
	 * first refresh has settled. Returns the intent that opens the home screen.
	 */
	public Intent live() throws Exception {
		login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		// reset makes the fetcher load the installation list again; with ready set to false the
		// wait ends on chooseInstallation.
		whenFetcher("the installation list", false, service.getConfigurationController().getInstallationFetcher()::reset);
		// Takes the first installation and its first device; an empty list throws.
		Module installation = service.getConfigurationController().getInstallationsController().getItems().get(0);
		Intent home = select(installation, installation.getModules().get(0));
		settle();
		return home;
	}

	/** Runs the step and waits until the installation fetcher reports the installation ready (or else to be chosen). */
	private void whenFetcher(String what, boolean ready, Runnable step) throws Exception {
		boolean[] heard = {false};
		InstallationListener listener = new InstallationListener() {
			@Override public void readingInstallationData() { }
			// The flag is only ever OR-ed to true, so once the awaited callback has fired it stays
			// heard; ready decides which of the two callbacks counts.
			@Override public void installationReady() { heard[0] |= ready; }
			@Override public void chooseInstallation() { heard[0] |= !ready; }
			@Override public void noInstallations() { }
			@Override public void installationFailure() { }
		};
		InstallationController fetcher = service.getConfigurationController().getInstallationFetcher();
		fetcher.addListener(listener);
		try {
			step.run();
			waitFor(what, () -> heard[0]);
		} finally {
			// Removed in finally, so later fetcher events do not reach a listener whose wait has
			// already ended.
			fetcher.removeListener(listener);
		}
	}

	/** The module of the chosen device's first heating circuit. */
	public HeatingProgramSettings firstCircuit() {
		ModuleHub hub = service.getHeatingDevice();
		// Looks up the first entry of listItems(true) with findItem; an empty list throws.
		return hub.findItem(hub.listItems(true).get(0));
	}

	/**
	 * Runs the main looper until the data refresh has finished, the request queue is empty and the
	 * cloud stand-in got nothing new for a while.
	 */
	public void settle() throws Exception {
		ControllerRegistry queue = queue();
		// seen starts at -1, so the first check always counts as a change and starts the quiet
		// timer.
		int[] seen = {-1};
		long[] since = {System.currentTimeMillis()};
		waitFor("the app to settle", () -> {
			ConnectionState state = service.getConfigurationController().getCurrentConnectionState();
			int n = cloud.state().actions().size();
			// Any new SOAP action, a non-empty request queue, a connection state without a
			// timestamp, or one that is refreshing or writing resets the quiet timer; the app
			// counts as settled after 400 ms without any of these, within waitFor's ten-second
			// limit.
			if (n != seen[0] || !queue.getControllers().isEmpty()
					|| state.getTimestamp() == null || state.isRefreshing() || state.isWriting()) {
				seen[0] = n;
				since[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - since[0] > 400;
		});
	}

	/** The service's live request queue (the registry every controller was built with). */
	public ControllerRegistry queue() {
		// Reads the private field liveController by reflection, so renaming that field breaks this
		// helper.
		return ReflectionHelpers.getField(service, "liveController");
	}

	/** The SOAP actions the stand-in received from index from on. */
	public List<String> actionsSince(int from) {
		List<String> all = cloud.state().actions();
		// Clamps from to the size, for example 5 actions and from 7 give an empty list rather than
		// an exception.
		return all.subList(Math.min(from, all.size()), all.size());
	}

	/** Waits until the stand-in received these actions, in this order, after index from. */
	public void awaitActions(int from, String... names) throws Exception {
		waitFor(Arrays.toString(names), () -> containsInOrder(actionsSince(from), names));
	}

	/**
	 * Greedy match of names as a subsequence, so other actions may come between them: [A,B,A,C]
	 * contains [A,C] but not [C,A], and an empty names array always matches.
	 */
	public static boolean containsInOrder(List<String> actions, String... names) {
		int i = 0;
		for (String a : actions) {
			if (i < names.length && a.equals(names[i])) {
				i++;
			}
		}
		return i == names.length;
	}
}
