/*
 * A bound service that holds the app's controllers in one of two modes. Live mode uses a
 * RequestQueue, a SOAP communicator, a REST client and the SQLite repository. Showcase mode uses
 * the Showcase controllers and EmptyVitoRestApi. onCreate opens the database and builds the live
 * queue. onBind initializes whichever mode UserAccountManager records, unless that is already
 * done. startLive and startShowcase set the mode and register a DestroyCallback on the current
 * activeController. On its next state change the configuration is destroyed, initialized is
 * cleared, and the init runnable is posted to rebuild the controllers and run the caller's
 * callback.
 */
package com.zenbetor.vitotrol.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.RequestQueue;
import com.zenbetor.vitotrol.comm.rest.EmptyVitoRestApi;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.soap.CommFactory;
import com.zenbetor.vitotrol.controller.AccountService;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.ControllerFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.RefreshController;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.controller.account.PreferenceAccountSettings;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseAccountController;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseConfigurationController;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseControllerListener;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.SqliteDataSource;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.device.ControllerDevice;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.vitodata.VitoDataModuleFactory;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class VitotrolServiceImpl extends Service implements VitotrolServiceApi {
	private static final String LOG_TAG = VitotrolServiceImpl.class.getSimpleName();

	private final IBinder binder = new ServiceBinder(this);
	/**
	 * Cleared by destroyConfiguration and set at the end of finishInit; onBind only initializes
	 * while it is false.
	 */
	private boolean initialized = false;

	private Handler handler;
	private DataRepository database;
	private Backend communicationManager;
	private ControllerRegistry liveController;
	/**
	 * Either liveController or a ShowcaseControllerListener; runWithController registers teardown
	 * callbacks on it.
	 */
	private ControllerRegistry activeController;
	private BaseController moduleController;
	private UserAccountManager stateListener;

	private ConfigurationController configurationController;
	private AccountService controller;
	private VitoRestApi restClient;
	private AccountSettings appStateController;

	/**
	 * Activities currently started, so the service can log when the app enters or leaves the
	 * foreground.
	 */
	private Set<Activity> foregroundActivities = new HashSet<>();

	@Override
	public ConfigurationController getConfigurationController() {
		return configurationController;
	}

	/**
	 * The active device of the selected installation; null when no installation is selected.
	 */
	protected Device getSelectedDevice() {
		ShowcaseController installationsController =
				configurationController.getInstallationsController();
		return installationsController.hasActive()
				? installationsController.getActive().getActive() : null;
	}

	@Override
	public ModuleHub getHeatingDevice() {
		// Unlike getVitoChargeDevice, the type is not checked here; a null passes through when
		// nothing is selected.
		return (ModuleHub) getSelectedDevice();
	}

	@Override
	public ControllerDevice getWaterDevice() {
		return (ControllerDevice) getSelectedDevice();
	}

	@Override
	public ChargeDevice getVitoChargeDevice() {
		// Returns the selected device only when its type is VITOCHARGE, and null for any other
		// type.
		return getSelectedDevice().getDeviceType() == DeviceType.DEVICE_TYPE_VITOCHARGE
				? (ChargeDevice) getSelectedDevice() : null;
	}

	@Override
	public DeviceType getDeviceType() {
		return getSelectedDevice().getDeviceType();
	}

	@Override
	public AccountService getPrimaryController() {
		return controller;
	}

	@Override
	public BaseController getModuleController() {
		return moduleController;
	}

	@Override
	public AccountSettings getAppStateController() {
		return appStateController;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The database is opened before the RequestQueue receives it, and UserAccountManager is
		// created before the communicator that is given it.
		database = SqliteDataSource.getInstance();
		database.open();
		stateListener = new UserAccountManager(this);
		communicationManager = CommFactory.createCommunicator(this, stateListener);
		liveController = new RequestQueue(this, communicationManager, database);
		// Created on the main thread, where onCreate runs, so posted init and stop actions run
		// there.
		handler = new Handler();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		return Service.START_STICKY;
	}

	@Override
	public VitoRestApi getRestClient() {
		return restClient;
	}

	@Override
	public void startLive(final Runnable callback) {
		// The mode is recorded before the switch so a later onBind, with initialized false,
		// rebuilds the same mode.
		stateListener.setShowcase(false);
		// If no controller is active yet, nothing is registered and the callback never runs.
		runWithController(LiveInitRunnable.create(this, callback));
	}

	final void initLiveMode(final Runnable callback) {
		initLiveApp();
		if (callback != null) {
			callback.run();
		}
	}

	@Override
	public void startShowcase(final Runnable callback) {
		stateListener.setShowcase(true);
		runWithController(ShowcaseInitRunnable.create(this, callback));
	}

	final void initShowcaseMode(final Runnable callback) {
		initShowcaseApp();
		if (callback != null) {
			callback.run();
		}
	}

	private void initLiveApp() {
		AppLog.debug(LOG_TAG, "initializing for live app");

		// The live queue built in onCreate is reused across mode switches rather than rebuilt.
		activeController = liveController;
		restClient = CommFactory.createRestClient(this, stateListener);

		ControllerFactory factory = new VitoDataModuleFactory(this, communicationManager,
				database, activeController, stateListener, restClient);

		moduleController = factory.createDefaultController();
		// The configuration controller is built from the module controller, so this order is
		// required; the REST client gets it right after.
		configurationController = factory.createConfigurationController(moduleController);
		restClient.setConfigurationController(configurationController);

		controller = factory.createAccountController();

		// Must come after the configuration controller exists, because getConnectionCalendar reads
		// its connection timestamp.
		database.setCalendar(getConnectionCalendar());

		finishInit();
	}

	private void initShowcaseApp() {
		AppLog.debug(LOG_TAG, "initializing for showcase");

		activeController = new ShowcaseControllerListener();
		configurationController = new ShowcaseConfigurationController(this);
		moduleController = new RefreshController(stateListener);
		controller = new ShowcaseAccountController();
		restClient = new EmptyVitoRestApi();

		finishInit();
	}

	/**
	 * Shared by both modes; initialized is set only after the configuration controller has been
	 * initialized.
	 */
	private void finishInit() {
		configurationController.initialize();
		appStateController = new PreferenceAccountSettings(this);
		AppLog.debug(LOG_TAG, "service initialized");
		initialized = true;
	}

	private Calendar getConnectionCalendar() {
		// Returns the current time unless the configuration controller has a connection timestamp,
		// in which case the calendar is set to that time.
		Calendar calendar = Calendar.getInstance();
		Date connectionTime = null;
		if (configurationController != null) {
			connectionTime = configurationController.getCurrentConnectionState().getTimestamp();
		}
		if (connectionTime != null) {
			calendar.setTime(connectionTime);
		}
		return calendar;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		AppLog.debug(LOG_TAG, "onDestroy: in progress..");

		if (database != null) {
			// The repository's contents are cleared when the service is destroyed.
			database.clearAll();
		}

		// The live queue's worker is stopped only once the active controller reports a state change.
		runWithController(ControllerStopRunnable.create(liveController));

		AppLog.debug(LOG_TAG, "onDestroy: done");

	}

	/**
	 * Teardown and the action wait for the active controller's next state change instead of
	 * running at once.
	 */
	private void runWithController(final Runnable action) {
		if (activeController != null) {
			activeController.addStateListener(DestroyCallback.create(this, action));
		}
	}

	final void onControllerDestroyed(final Runnable action) {
		destroyConfiguration(action);
	}

	/**
	 * The configuration is destroyed before the action is posted, so the init runnables always
	 * start from a torn-down state.
	 */
	private void destroyConfiguration(final Runnable action) {
		if (configurationController != null) {
			configurationController.destroy();
		}
		initialized = false;
		if (action != null) {
			// Posting runs the action on the handler's thread after the current listener call
			// returns, not inside it.
			handler.post(action);
		}
	}

	@Override
	public IBinder onBind(final Intent intent) {
		AppLog.debug(LOG_TAG, "onBind");
		// Lazy initialization for the first bind, or after a teardown, in whichever mode
		// stateListener records.
		if (!initialized) {
			if(stateListener.isShowcase()) {
			initShowcaseApp();
		} else{
				initLiveApp();
			}
		}
		return binder;
	}

	@Override
	public void onActivityStarted(final Activity activity) {
		// Logs the move to the foreground when the first activity starts from an empty set;
		// repeated starts of the same activity are not added twice.
		if (foregroundActivities.isEmpty()) {
			AppLog.debug(LOG_TAG, "App is going to foreground");
		}
		if (!foregroundActivities.contains(activity)) {
			foregroundActivities.add(activity);
		}
	}

	@Override
	public void onActivityStopped(final Activity activity) {
		if (foregroundActivities.contains(activity)) {
			foregroundActivities.remove(activity);
		}
		// Logs the move to the background whenever a stop leaves no started activity.
		if (foregroundActivities.isEmpty()) {
			AppLog.debug(LOG_TAG, "App in background");
		}
	}

	public static Intent createIntent(final Context context) {
		// Uses the application context so the intent does not hold on to the caller's activity.
		return new Intent(context.getApplicationContext(), VitotrolServiceImpl.class);
	}
}
