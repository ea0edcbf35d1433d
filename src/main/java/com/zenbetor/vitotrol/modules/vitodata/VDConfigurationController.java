/*
 * Wires the module's controllers around one DataRepository and one ControllerRegistry, and drives
 * server synchronisation. A sync first sends GetTypeInfo with a callback object. The
 * handleGetDataTypeInfo and handleRefreshTypeInfo handlers then either register a change-notify
 * listener or queue the maintenance, data, refresh and error-history requests. initialize
 * registers this class with the registry and destroy removes it. onProcessingEvent stores a
 * reference calendar and refreshes the active installation on successful data, and resets modules
 * when a state-of-connection event finishes. An automatic login also compares the stored app
 * version code with the installed one in shared preferences.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.EventType;
import com.zenbetor.vitotrol.comm.ProcessingEvent;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.soap.CommFactory;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerComponents;
import com.zenbetor.vitotrol.controller.ControllerErrorType;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.controller.WriteListener;
import com.zenbetor.vitotrol.controller.version.RestVersionChecker;
import com.zenbetor.vitotrol.controller.version.VersionChecker;
import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.configuration.AbstractConfigurationController;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListController;
import com.zenbetor.vitotrol.controller.installation.InstallationSyncController;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceCallback;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateController;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateControllerImpl;
import com.zenbetor.vitotrol.controller.vitoconnect.ConnectionStateSource;
import com.zenbetor.vitotrol.controller.vitoconnect.UpdateManager;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VDConfigurationController extends AbstractConfigurationController implements
		ControllerCallbacks{

	private static final String TAG = VDConfigurationController.class
			.getSimpleName();
	private DataRepository dbStorage;

	/**
	 * Each call builds and loads a new StringConfiguration, so callers never share an instance.
	 */
	@Override
	public StringConfiguration getHeatingCircuitNamingController(ValueDescriptor descriptor) {
		StringConfiguration config = new StringConfiguration(descriptor,this.dbStorage);
		config.loadValue();
		return config;
	}

	protected ControllerComponents controllerFactory = null;
	private ControllerRegistry requestProcessor;
	private InstallationController installationFetcher;
	private ShowcaseController installationsController;
	private NotificationChannels notificationController;
	private Context context;
	private PushHandler cloudController;
	private final ConnectionStateSource vitoconnectUpdateManager;
	private final VersionChecker applicationUpdateController;
	private DataController<UserAccount> userController;
	private VitocomUpdateController vitocomUpdateController;
	private MaintenanceCallback systemInfoManager;

	/**
	 * The order of construction matters: installationsController must exist before UpdateManager
	 * and VitocomUpdateControllerImpl receive it, and notificationController before it becomes a
	 * data update listener and the push handler's observer.
	 */
	public VDConfigurationController(Context context, VitoDataModuleFactory controllerFactory,
									 DataRepository localDataStore,
									 ControllerRegistry requestProcessor, Backend soapApi,
									 UserAccountManager sharedUserPreferences,
									 DataController<UserAccount> userController, VitoRestApi restClient) {
		super(context);

		this.controllerFactory = controllerFactory;
		this.dbStorage = localDataStore;
		this.context = context;
		this.requestProcessor = requestProcessor;
		this.userController = userController;
		this.installationFetcher = new InstallationSyncController(
				localDataStore, requestProcessor, soapApi, this,
				sharedUserPreferences, restClient);
		// This class is both the fetcher's callbacks object and one of its listeners.
		this.installationFetcher.addListener(this);
		this.installationsController = new InstallationListController(context,
				localDataStore, controllerFactory, requestProcessor);
		this.notificationController = CommFactory.createNotificationChannels(context,
				localDataStore, requestProcessor);
		this.addDataUpdateListener(notificationController);
		cloudController = CommFactory.createPushHandler(context, sharedUserPreferences,
				localDataStore, requestProcessor);
		cloudController.setConfiguration(this);
		cloudController.setObserver(notificationController);
		vitoconnectUpdateManager = new UpdateManager(restClient, installationsController, context);
		applicationUpdateController = new RestVersionChecker(restClient);
		this.vitocomUpdateController = new VitocomUpdateControllerImpl(installationsController, requestProcessor);
        this.systemInfoManager = CommFactory.createMaintenanceCallback(requestProcessor, localDataStore);
	}

	@Override
	public InstallationController getInstallationFetcher() {
		return this.installationFetcher;
	}

	@Override
	public ShowcaseController getInstallationsController() {
		return this.installationsController;
	}

	@Override
	public MaintenanceCallback getSystemInfoManager() {
		return systemInfoManager;
	}

	@Override
	public ConnectionStateSource getFirmwareController() {
		return this.vitoconnectUpdateManager;
	}

	@Override
	public VersionChecker getApplicationUpdateController() {
		return applicationUpdateController;
	}

	/**
	 * Later calls in this class, such as onProcessingEvent and reset, use the replacement object.
	 */
	public void setInstallationsController(
			ShowcaseController installationsController) {
		this.installationsController = installationsController;
	}

	public void setInstallationFetcher(
			InstallationController installationFetcher) {
		this.installationFetcher = installationFetcher;
	}

	/**
	 * The listener is added even when the database cannot be opened, and destroy() removes it. A
	 * DatabaseException from either reload posts the same error, and the notification reload is
	 * skipped if the first reload throws.
	 */
	@Override
	public void initialize() {
		requestProcessor.addListener(this);
		if (!dbStorage.canOpenDatabase()) {
			postConfigurationException(ControllerErrorType.CONFIGURATION_EXCEPTION);
		} else {
			try {
				this.installationsController.reload();
				this.notificationController.reload();
			} catch (DatabaseException e) {
				e.printStackTrace();
				postConfigurationException(ControllerErrorType.CONFIGURATION_EXCEPTION);
			}
		}
	}

	/**
	 * Notification channels are reloaded and push handling starts only after the superclass has
	 * handled the ready installation.
	 */
	@Override
	public void installationReady() {
		super.installationReady();
		notificationController.reload();
		cloudController.onStart();
	}

	@Override
	public void destroy() {
		// The push handler is stopped before the registry listener is removed.
		if (cloudController != null) {
			cloudController.onStop();
		}
		requestProcessor.removeListener(this);
	}
	
	@Override
	public void forceRefreshData() {
		refreshDataFromServer();
	}
	
	@Override
	public void forceGetData() {
		getDataFromServer();
	}

	/**
	 * Data is fetched only when the repository reports errors. The push handler starts in every
	 * case.
	 */
	@Override
	public void notifyUserLoggedInAutomatically() {
		if (dbStorage.hasErrors()) {
			getDataFromServer();
		}

		SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
		// The default of -1 means a first run counts as an update. For example, no stored value
		// and version code 42 stores 42 and returns true.
		int previousAppVersion = prefs.getInt("appVersion", -1);

		if (checkApplicationWasUpdated(previousAppVersion)) {
			updateObsoleteUserSettings(previousAppVersion);
		}

		cloudController.onStart();
	}

	/**
	 * If the package lookup throws, currentAppVersion stays 0, so 0 is compared and possibly
	 * stored.
	 */
	private boolean checkApplicationWasUpdated(int previousAppVersion) {
		int currentAppVersion = 0;

		boolean appVersionChanged = false;

		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			currentAppVersion = info.versionCode;

		} catch (Exception e) {
			AppLog.errorWithThrowable(TAG, "Unable to read app code version", e);
		}

		if (previousAppVersion != currentAppVersion) {
			SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("appVersion", currentAppVersion);
			// commit writes synchronously, so the new version code is stored before this method
			// returns.
			edit.commit();

			appVersionChanged = true;
		}

		return appVersionChanged;
	}

	private void updateObsoleteUserSettings(int previousAppVersion) {
	}

	/**
	 * Showcase data is cleared through a new UserAccountManager, and the installation reset is
	 * deferred as a state listener on the registry.
	 */
	@Override
	public void notifyUserLogOut(boolean shouldResetDatabase) {
		super.notifyUserLogOut(shouldResetDatabase);
		UserAccountManager userAccountStore = new UserAccountManager(context);
		userAccountStore.clearShowcaseData();
		this.requestProcessor.addStateListener(ControllerAction.create(this.installationsController));
	}

	@Override
	public void onConnectionStateChanged(Device device, ConnectionState connectionState) {
		// hasActive is checked first, and && skips the device comparison when there is no active
		// installation.
		if (this.installationsController.hasActive()
				&& this.receivedConnectionStateForCurrentlyVisibleDevice(device)) {
			this.notifyUIIfConnectionStateChanged(connectionState);
		}
	}

	private boolean receivedConnectionStateForCurrentlyVisibleDevice(Device device) {
		// Compares against the device held by the active installation.
		return device.getDeviceId() == this.installationsController
				.getActive().getActive().getDeviceId();
	}

	@Override
	public void onProcessingEvent(ProcessingEvent notification) {
		// Every event reaches the installation fetcher first, whatever its type or outcome.
		this.installationFetcher.onProcessingEvent(notification);
		if (notification.getType() == EventType.DATA_RECEIVED) {
			// Only successful DATA_RECEIVED notifications store the reference calendar, refresh the
			// active installation and notify listeners.
			if (notification.isSuccess()) {
				dbStorage.setCalendar(this.getReferenceCalendar());
				if (this.installationsController.getActive() != null) {
					this.installationsController.getActive().refresh();
				}
				triggerDataUpdatedFromServer();
			}
		} else if (notification.getType() == EventType.STATE_OF_CONNECTION_FINISHED) {
			// Every module is reset, whether or not the event reports success.
			for (Module controller : this.installationsController.getItems()) {
				controller.reset();
			}
		}
	}

	/**
	 * Uses the timestamp of the current connection state, falling back to the current time when it
	 * is null.
	 */
	private Calendar getReferenceCalendar() {
		Date timestamp = getCurrentConnectionState().getTimestamp();
		Calendar instance = Calendar.getInstance();
		if (timestamp != null) {
			instance.setTime(timestamp);
		}
		return instance;
	}

	@Override
	public void onRequestProcessingException(ControllerErrorType error) {
		// For a failed server refresh, data requests are queued again for the active device. In
		// every case the error is posted.
		if (error == ControllerErrorType.REFRESH_FAILED_ON_SERVER) {
			DeviceRecord device = dbStorage.getActiveDevice();
			if (device != null) {
				addGetDataMethodsToQueue(device);
			}
		}

		postConfigurationException(error);
	}

	private void addGetErrorHistoryRequest() {
		// The two flags are checked independently, so the per-installation and per-device requests
		// can both be queued.
		if (BuildFlags.isVitotrolPlus()) {
			addErrorHistoryRequestForActiveInstallation();
		}

		if (BuildFlags.isVitotrolClassic()) {
			addGetErrorHistoryRequestForAllDevices();
		}
	}

	private void checkMaintenance() {
        if (BuildFlags.isVitotrolClassic()) {
			this.systemInfoManager.execute(context);
		}
	}

	/**
	 * Queues one GetErrorHistory request per stored device, each tagged with its own device and
	 * installation id.
	 */
	private void addGetErrorHistoryRequestForAllDevices() {
		List<DeviceRecord> devices = dbStorage.getDevices();
		for (Integer i = 0, len = devices.size(); i < len; i++) {
			DeviceRecord device = devices.get(i);
			SoapRequest method = SoapRequest.create("GetErrorHistory",
					RequestBodyFactory.cultureParams(
							device.getInstallationId(), device.getId()),
					device.getId(), device.getInstallationId());
			requestProcessor.enqueue(method, true);
		}
	}

	private void addErrorHistoryRequestForActiveInstallation() {
		// The installation id is taken from the active installation of installationsController.
		int installationId = this.installationsController.getActive().getInstallationId();
		SoapRequest method = SoapRequest.create("GetErrorHistoryForInstallation",
				RequestBodyFactory.localeParams(installationId),
				installationId);
		requestProcessor.enqueue(method, true);
	}

	/**
	 * Does nothing when there is no active device. Otherwise it sends GetTypeInfo with a
	 * DataRefreshCallback that holds this controller and the device.
	 */
	private void getDataFromServer() {
		DeviceRecord device = dbStorage.getActiveDevice();
		if (device != null) {
			this.requestGetTypeInfo(device,
					DataRefreshCallback.create(this, device));
		}
	}

	/**
	 * When any device has a changed configuration, only a notify callback is submitted. Otherwise
	 * the maintenance check, data, refresh and history requests are queued in that order.
	 */
	final void handleGetDataTypeInfo(DeviceRecord device, Controller sender,
			boolean success) {

		if (dbStorage.hasConfigurationChanged()) {
			requestProcessor.addStateListener(NotifyCallback.create(this));
		} else {
			checkMaintenance();
			addGetDataMethodsToQueue(device);
			addRefreshMethodsToQueue(device);
			addGetErrorHistoryRequest();
		}
	}

	/**
	 * Sends one GetTimesheetData request per time-program datapoint, then a single GetData request
	 * for the active device's other datapoints, then uploads notifications and refreshes the user.
	 */
	private void addGetDataMethodsToQueue(DeviceRecord device) {
		for (DatapointRecord point : dbStorage.getTimeProgramDatapoints()) {
			SoapRequest method = SoapRequest.create("GetTimesheetData", RequestBodyFactory.datapointRecordParams(point),
					device.getId(),
					device.getInstallationId());
			requestProcessor.enqueue(method, true);
		}

		// One GetData request carries the ids of all active device datapoints.
		SoapRequest getDataMethod = SoapRequest.create("GetData", RequestBodyFactory.datapointIdsParams(dbStorage.getActiveDeviceDatapoints()),
				device.getId(),
				device.getInstallationId());
		requestProcessor.enqueue(getDataMethod, true);

		// When called from handleGetDataTypeInfo, notification upload and user refresh run again
		// in addRefreshMethodsToQueue, so they happen twice per sync.
		notificationController.upload();
		userController.refresh();
	}

	/**
	 * Works like getDataFromServer but uses a RefreshCallback, so the chosen handler skips the
	 * GetData step.
	 */
	private void refreshDataFromServer() {
		DeviceRecord device = dbStorage.getActiveDevice();
		if (device != null)
			this.requestGetTypeInfo(device, RefreshCallback.create(this, device));
	}

	/**
	 * Mirrors handleGetDataTypeInfo without the GetData requests, and registers a
	 * ChangeNotifyCallback instead of a NotifyCallback.
	 */
	final void handleRefreshTypeInfo(DeviceRecord device, Controller sender,
			boolean success) {
		if (dbStorage.hasConfigurationChanged()) {
			requestProcessor.addStateListener(ChangeNotifyCallback.create(this));
		} else {
			checkMaintenance();
			addRefreshMethodsToQueue(device);
			addGetErrorHistoryRequest();
		}
	}

	private void addRefreshMethodsToQueue(DeviceRecord device) {
		// RefreshData covers only the device's top-level datapoints. It is followed by a
		// parameterless GetStateOfConnection request.
		List<DatapointRecord> datapoints = dbStorage
				.getTopLevelDatapoints(device);
		SoapRequest event = SoapRequest.create("RefreshData", RequestBodyFactory.deviceWithDatapointIds(device.getInstallationId(),
				device.getId(), datapoints), device.getId(), device.getInstallationId());
		requestProcessor.enqueue(event, true);

		SoapRequest method = SoapRequest.create("GetStateOfConnection", RequestBodyFactory.noParams());
		requestProcessor.enqueue(method, true);

		notificationController.upload();
		userController.refresh();
	}
	
	@Override
	protected void triggerDataUpdatedFromServer() {
		// Listeners are notified only while no device reports a changed configuration; otherwise
		// the call has no effect.
		if (!dbStorage.hasConfigurationChanged()) {
			super.triggerDataUpdatedFromServer();
		}
	}

	/**
	 * Unlike the other requests, GetTypeInfo is handed to addWriteListener together with the
	 * callback instead of being enqueued.
	 */
	public void requestGetTypeInfo(DeviceRecord device, WriteListener callback) {
		SoapRequest method = SoapRequest.create("GetTypeInfo",
				RequestBodyFactory.deviceParams(
						device.getInstallationId(), device.getId()),
				device.getId(),
				device.getInstallationId());
		requestProcessor.addWriteListener(method, callback);
	}

	@Override
	public VitocomUpdateController getVitocomUpdateController() {
		return this.vitocomUpdateController;
	}

	@Override
	public NotificationChannels getNotificationChannelsController() {
		return this.notificationController;
	}

	@Override
	public PushHandler getCloudController() {
		return this.cloudController;
	}
	
	@Override
	public void reset() {
		// The reset runs later, through a ResetCallback registered as a state listener.
		requestProcessor.addStateListener(ResetCallback.create(this));
	}


	/**
	 * The installations controller is reset before the repository tables are cleared.
	 */
	final void resetInstallationData() {
		getInstallationsController().reset();
		dbStorage.clearTables(new String[0]);
	}
}
