/*
 * Loads installations from the servers and fetches data for the active device. reset() notifies
 * that loading has started. In the classic build it then finishes loading at once; otherwise it
 * first summarizes the gateways' synchronization status. finishLoading() enqueues GetDevices, and
 * the queue's processing events then reload the installation list on LOADING_DEVICES_FINISHED and
 * complete the active installation on DATA_RECEIVED. refreshData() waits on the queue's state
 * listener, then sends GetTypeInfo, and once that is written it queues timesheet, value and
 * error-history requests. requestInstallation() registers a new gateway over REST and turns errors
 * into string resource ids.
 */
package com.zenbetor.vitotrol.controller.installation;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.ProcessingEvent;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.GatewayData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the installations and requests their data from the servers.
 */
public class InstallationSyncController extends AbstractInstallationController {

    private final static String LOG_TAG = InstallationSyncController.class.getName();

    private Backend communicator;
    private DataRepository dataManager;
    private ControllerRegistry requestQueue;
    private ConfigurationController configController;
    /**
     * finishLoading() marks this as loaded, and requestInstallationForDisplay() reads it to decide
     * whether to load again.
     */
    private UserAccountManager loader;
    private VitoRestApi restClient;

    public InstallationSyncController(DataRepository dataManager,
                                      ControllerRegistry requestQueue,
                                      Backend communicator,
                                      ConfigurationController configController,
                                      UserAccountManager loader,
                                      VitoRestApi restClient) {
        this.dataManager = dataManager;
        this.requestQueue = requestQueue;
        this.communicator = communicator;
        this.configController = configController;
        this.loader = loader;
        this.restClient = restClient;
    }

    /**
     * Loads the installations. Unless this is Vitotrol classic, the synchronization status of the
     * gateways is checked first.
     */
    @Override
    public void reset() {
        notifyReadingInstallationData();
        if (BuildFlags.isVitotrolClassic()) {
            finishLoading();
        } else {
            restClient.fetchGateways(true, new RequestCallback<List<GatewayData>>() {
                @Override
                public void onSuccess(List<GatewayData> gateways) {
                    // IN_PROGRESS only checks the stored installations and requests no devices.
                    // SUCCESS runs the full load. FAILURE only notifies. Any REST error falls back
                    // to the full load as if the sync had succeeded.
                    switch (summarizeSyncStatus(gateways)) {
                        case IN_PROGRESS:
                            checkInstallations();
                            break;

                        case SUCCESS:
                            finishLoading();
                            break;

                        case FAILURE:
                            notifyInstallationFailure();
                            break;

                        // Never reached, because summarizeSyncStatus returns only FAILURE,
                        // IN_PROGRESS or SUCCESS.
                        default:
                            break;
                    }
                }

                @Override
                public void onError(DataError errorData) {
                    finishLoading();
                }
            });
        }
    }

    /**
     * Checks the stored installations and notifies whether one can be chosen.
     */
    final void checkInstallations() {
        List<Installation> list = dataManager.getInstallationList();
        // The else-if branch is taken whenever the list is empty. So "no installations" is
        // reported when nothing is stored, and also when installations are stored but the list
        // controller holds no items.
        if (list.size() > 0) {
            List<Module> devices = configController.getInstallationsController().getItems();
            if (devices.size() > 0) {
                notifyChooseInstallation();
            } else {
                notifyNoInstallations();
            }
        } else if (list.isEmpty()) {
            notifyNoInstallations();
        }
    }

    final void finishLoading() {
        // Loading is marked done as soon as GetDevices is enqueued, not when its response arrives.
        configController.getInstallationsController().reset();
        requestDevices();
        loader.markLoaded();
    }

    /**
     * Reloads the installation data if it has not been loaded yet or the cached installation has
     * expired.
     */
    @Override
    public void requestInstallationForDisplay() {
        // Loads again only when nothing was loaded yet or the cache has expired (no active
        // installation, or one updated more than 90 days ago); otherwise this does nothing.
        if (!loader.isLoaded() || dataManager.isCacheExpired()) {
            notifyReadingInstallationData();
            finishLoading();
        }
    }

    @Override
    public void onProcessingEvent(ProcessingEvent event) {
        List<Installation> list;
        Installation currentElement;
        switch (event.getType()) {
            case LOADING_DEVICES_STARTED:
                notifyReadingInstallationData();
                break;
            case LOADING_DEVICES_FINISHED:
                // Unsuccessful notifications are ignored.
                if (event.isSuccess()) {
                    list = dataManager.getInstallationList();
                    if (list.size() > 0) {
                        try {
                            configController.getInstallationsController().reload();
                        } catch (DatabaseException e) {
                            AppLog.errorWithThrowable(LOG_TAG, "Init installation failed", e);
                            notifyNoInstallations();
                            break;
                        }
                        List<Module> devices = configController.getInstallationsController().getItems();
                        if (devices.size() > 0) {
                            notifyChooseInstallation();
                        } else {
                            notifyNoInstallations();
                        }
                    } else if (list.isEmpty()) {
                        notifyNoInstallations();
                    }
                }
                break;
            case DATA_RECEIVED:
                // Only the first successful data event for an active installation that is not yet
                // complete does the setup. Completion is saved first, so later DATA_RECEIVED
                // events skip this block.
                if (event.isSuccess()) {
                    currentElement = dataManager.getActiveInstallation();
                    if (currentElement != null) {
                        if (!currentElement.isComplete()) {
                            currentElement.setComplete(true);
                            dataManager.insertRecord(currentElement);
                            configController.initialize();
                            notifyInstallationReady();
                            configController.forceRefreshData();
                            configController.notifyNeedGUIUpdate();
                        }
                    }
                }
                break;
        }
    }

    private void requestDevices() {
        // GetDevices takes no parameters. The LOADING_DEVICES events handled above follow from
        // this request.
        SoapRequest message = SoapRequest.create("GetDevices", RequestBodyFactory.emptyParams());
        requestQueue.enqueue(message, true);
    }

    @Override
    public void refreshData() {
        DeviceRecord device = dataManager.getActiveDevice();
        Installation installation = dataManager.getActiveInstallation();
        // Nothing happens unless both an active device and an active installation exist. The
        // datapoint table is cleared at once, but GetTypeInfo is only sent when the queue's state
        // listener fires.
        if ((device != null) && (installation != null)) {
            int deviceId = device.getId();
            int installationId = installation.getId();
            dataManager.clearTables("datapoint");
            requestQueue.addStateListener(() -> requestTypeInfo(device, installationId, deviceId, installation));
        }
    }

    private void requestTypeInfo(DeviceRecord device, int installationId, int deviceId, Installation installation) {
        // The configuration-changed flag is cleared before the request is queued. The body uses
        // the captured ids, and the trailing arguments come from the device record.
        device.setConfigurationChanged(false);
        SoapRequest message = SoapRequest.create("GetTypeInfo",
                RequestBodyFactory.deviceParams(installationId, deviceId),
                device.getId(), device.getInstallationId());
        // The follow-up requests are queued only from this write listener, which passes on the
        // success flag.
        requestQueue.addWriteListener(message, (controller, success) -> loadTimesheetsAndErrors(deviceId, installationId, installation, controller, success));
    }

    /**
     * Does nothing when GetTypeInfo failed. Requests are queued in this order: timesheet types,
     * timesheet data per time-program datapoint, data values, then error history.
     */
    final void loadTimesheetsAndErrors(int deviceId, int installationId, Installation installation, Controller controller, boolean success) {
        if (success) {
            List<DatapointRecord> datapoints = dataManager.getTimeProgramDatapoints();
            // The set collapses duplicate switching types. For example, five datapoints with types
            // 1, 1, 2, 2, 2 give two GetTimesheetType requests but five GetTimesheetData requests.
            Set<Integer> typeIds = new HashSet<>();
            for (DatapointRecord datapoint : datapoints) {
                typeIds.add(datapoint.getSwitchingType());
            }

            // GetTimesheetType requests are queued before any GetTimesheetData. Their order among
            // themselves follows HashSet iteration, not datapoint order.
            for (Integer typeId : typeIds) {
                SoapRequest message = SoapRequest.create("GetTimesheetType", RequestBodyFactory.scheduleTypeParams(typeId), deviceId, installationId);
                requestQueue.enqueue(message, true);
            }

            for (DatapointRecord datapoint : datapoints) {
                SoapRequest message = SoapRequest.create("GetTimesheetData", RequestBodyFactory.datapointRecordParams(datapoint), deviceId, installationId);
                requestQueue.enqueue(message, true);
            }

            // A single GetData request covers every datapoint of the active device.
            SoapRequest message = SoapRequest.create("GetData", RequestBodyFactory.datapointIdsParams(dataManager.getActiveDeviceDatapoints()), deviceId, installationId);
            requestQueue.enqueue(message, true);

            // The Plus build asks for errors once for the whole installation. The classic build
            // asks once per device from getDevices(), that is every stored device and not only the
            // active one.
            if (BuildFlags.isVitotrolPlus()) {
                SoapRequest res = buildInstallationErrorRequest(installation);
                requestQueue.enqueue(res, true);
            }

            if (BuildFlags.isVitotrolClassic()) {
                List<DeviceRecord> devices = dataManager.getDevices();
                Integer n = devices.size();
                for (Integer i = 0; i < n; i++) {
                    SoapRequest res = buildErrorHistoryRequest(installation, devices, i);
                    requestQueue.enqueue(res, true);
                }
            }
        }
    }

    private SoapRequest buildErrorHistoryRequest(Installation installation, List<DeviceRecord> devices, Integer i) {
        DeviceRecord device = devices.get(i);
        // The body uses installation.getId(), while the routing arguments take the installation id
        // from the device record.
        return SoapRequest.create("GetErrorHistory", RequestBodyFactory.cultureParams(installation.getId(), device.getId()), device.getId(), device.getInstallationId());
    }

    private SoapRequest buildInstallationErrorRequest(Installation installation) {
        // Routed by installation id only, with no device id.
        return SoapRequest.create("GetErrorHistoryForInstallation", RequestBodyFactory.localeParams(installation.getId()), installation.getId());
    }

    @Override
    public boolean isSimulated() {
        // An installation from the cloud is never simulated; only the showcase's is.
        return false;
    }

    @Override
    public void requestInstallation(String loginId, InstallationData installationData, SystemData systemData, InstallationCallback callback) {
        AddGatewayData addGatewayData = new AddGatewayData();
        // The request is filled from installationData, then systemData, and the owner is set last
        // to loginId.
        installationData.toAddGatewayData(addGatewayData);
        systemData.toAddGatewayData(addGatewayData);
        addGatewayData.setOwnerId(loginId);
        restClient.addGateway(addGatewayData, new RequestCallback<GatewayData>() {

            @Override
            public void onSuccess(GatewayData gatewayData) {
                // Success reports true with no message. An error reports false with a string
                // resource id from toErrorMessage().
                callback.onResult(true, null);
            }

            @Override
            public void onError(DataError errorResponse) {
                callback.onResult(false, toErrorMessage(errorResponse));
            }

        });
    }

    /**
     * Returns FAILURE as soon as any controller has failed. Otherwise it returns IN_PROGRESS if
     * any controller is still syncing, and SUCCESS if none is. A null list, or gateways with no
     * controllers, count as SUCCESS. For example, SUCCESS, IN_PROGRESS, SUCCESS gives IN_PROGRESS,
     * while IN_PROGRESS then FAILURE gives FAILURE.
     */
    private GatewayData.DeviceData.SynchronizationStatus summarizeSyncStatus(List<GatewayData> installations) {
        if (installations != null) {
            boolean isInProgress = false;
            for (GatewayData installation : installations) {
                if (installation.getControllers() != null) {
                    for (GatewayData.DeviceData controller : installation.getControllers()) {
                        switch (controller.getSynchronizationStatus()) {
                            case IN_PROGRESS:
                                isInProgress = true;
                                break;

                            case FAILURE:
                                return GatewayData.DeviceData.SynchronizationStatus.FAILURE;

                            default:
                                break;
                        }
                    }
                }
            }

            return isInProgress ? GatewayData.DeviceData.SynchronizationStatus.IN_PROGRESS
                                : GatewayData.DeviceData.SynchronizationStatus.SUCCESS;
        } else {
            return GatewayData.DeviceData.SynchronizationStatus.SUCCESS;
        }
    }

    /**
     * A null error, a null type or an unlisted type all give the unknown-error message. For
     * example, UNKNOWN_RESOURCE maps to the device-error text, and UNAUTHORIZED maps to the
     * user-error text.
     */
    private Integer toErrorMessage(DataError error) {
        if (error != null && error.getErrorType() != null) {
            switch (error.getErrorType()) {
                case UNAUTHORIZED:
                case INVALID_USER_ROLE:
                    return R.string.Installation_alert_userError_message;
                case VALIDATION_ERROR:
                    return R.string.Installation_alert_addressError_message;
                case DEVICE_NOT_ACCESSIBLE:
                case UNKNOWN_RESOURCE:
                    return R.string.Installation_alert_deviceError_message;
                case NOT_ALLOWED:
                    return R.string.Installation_alert_notAllowedError_message;
            }
        }
        return R.string.Installation_alert_unknownError_message;
    }

}
