/*
 * Tracks connection and refresh state for one device and relays the request queue's results to
 * registered listeners. The queue calls onRequestStarted, onRequestFinished, onRequestFailed,
 * reportOffline and reportConfigurationError. Each call becomes a processing event, an error type
 * or a new ConnectionState, and every dispatch is posted through the TaskExecutor. The last
 * refresh timestamp and success flag are cached in maps and mirrored in the "VitotrolPrefs"
 * preferences under keys built from the current module's device id, so setModule runs before those
 * values are read or written.
 */
package com.zenbetor.vitotrol.comm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.comm.data.UpdateStatusCommand;
import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerErrorType;
import com.zenbetor.vitotrol.controller.ControllerManager;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ConnectionManager implements ControllerManager {
    private static final String TAG = ConnectionManager.class.getSimpleName();
    /**
     * Request ids that make hasWriteCommand report a write; matching is by exact string.
     */
    private static final Set<String> WRITE_COMMANDS = new TreeSet<>();
    /**
     * Guarded by synchronizing on the set itself, both in add and remove and during each dispatch
     * loop.
     */
    private final Collection<ControllerCallbacks> listeners = new HashSet<>();
    /**
     * Set when a RequestRefreshStatus response carries status 4 and no other RequestRefreshStatus
     * is queued; the next GetData response consumes it.
     */
    private boolean refreshRequested = false;
    /**
     * Cache of the preference values, keyed like the preferences. resetRefreshState removes from
     * the preferences only the keys present here, so a stored key never loaded into this map
     * survives a reset.
     */
    private Map<String, Date> refreshTimestamps = new HashMap<>();
    private Map<String, Boolean> refreshSuccess = new HashMap<>();
    /**
     * Starts true. reportOffline() sets it false; a non-null response, a connectivity broadcast or
     * resetRefreshState sets it true again.
     */
    boolean connected = true;
    /**
     * Queried by the connectivity receiver for the current queue when it rebuilds the state.
     */
    ControllerRegistry requestSource;
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connectivity change recomputes the online flag from the network and republishes
            // the state with the registry's queue.
            connected = UiHelper.isNetworkConnected(context);
            notifyConnectionState(false, requestSource.getControllers());
        }
    };
    private Context context;
    private Device module;
    private TaskExecutor taskExecutor;
    private Backend commandConfig;

    static {
        WRITE_COMMANDS.add("WriteData");
        WRITE_COMMANDS.add("WriteTimesheetData");
        WRITE_COMMANDS.add("RequestWriteStatus");
        WRITE_COMMANDS.add("AcknowledgeErrors");
    }

    /**
     * @param taskExecutor runs the listener callbacks
     */
    public ConnectionManager(Context context, ControllerRegistry requestSource, Integer moduleId,
                             Backend commandConfig, TaskExecutor taskExecutor) {
        this.context = context;
        this.requestSource = requestSource;
        // Starts with a StubDevice built from moduleId; setModule replaces it once a request
        // carries a device with a nonzero id.
        this.module = new StubDevice(moduleId);
        this.taskExecutor = taskExecutor;
        this.commandConfig = commandConfig;
    }

    public ConnectionManager(final Context context, ControllerRegistry requestSource,
                             Integer moduleId, final Backend commandConfig) {
        // The default executor posts to the main looper, so listener callbacks then run on the
        // main thread.
        this(context, requestSource, moduleId, commandConfig,
                new HandlerTaskExecutor(Looper.getMainLooper()));
    }

    @Override
    public void addListener(ControllerCallbacks listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(ControllerCallbacks listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void resetRefreshState() {
        // Drops any refresh cycle that a RequestRefreshStatus response started.
        refreshRequested = false;
        SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();

        // Keys come from the caches, which is why the caches are cleared only after commit.
        for (String key : refreshTimestamps.keySet()) {
            edit.remove(key);
        }

        for (String key : refreshSuccess.keySet()) {
            edit.remove(key);
        }

        edit.commit();

        refreshTimestamps.clear();
        refreshSuccess.clear();
        connected = true;
    }

    private void setModule(Device module) {
        // A null device or device id 0 keeps the previous module, so the refresh keys stay tied to
        // the last real device.
        if (module != null && module.getDeviceId() != 0) {
            this.module = module;
        }
    }

    private String timestampKey(Device module) {
        return "refreshTimestamp_" + module.getDeviceId();
    }

    private String successKey(Device module) {
        return "refreshWasSuccess_" + module.getDeviceId();
    }

    private Date getRefreshTimestamp() {
        final String timestampKey = timestampKey(this.module);
        Date refreshTimestamp = null;

        // On a miss with nothing stored, null is returned and nothing is cached, so the next call
        // reads the preferences again.
        if (this.refreshTimestamps.containsKey(timestampKey)) {
            refreshTimestamp = this.refreshTimestamps.get(timestampKey);
        } else {
            SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs",
                    Context.MODE_PRIVATE);
            if (prefs.contains(timestampKey)) {
                refreshTimestamp = new Date(prefs.getLong(timestampKey, 0));
                refreshTimestamps.put(timestampKey, refreshTimestamp);
            }
        }

        return refreshTimestamp;
    }

    private boolean getRefreshSuccess() {
        final String key = successKey(this.module);
        // Defaults to true when nothing is stored, so a device that was never refreshed reports
        // its last refresh as successful.
        boolean success = true;

        if (refreshSuccess.containsKey(key)) {
            success = refreshSuccess.get(key);
        } else {
            SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs",
                    Context.MODE_PRIVATE);
            if (prefs.contains(key)) {
                success = prefs.getBoolean(key, false);
                refreshSuccess.put(key, success);
            }
        }

        return success;
    }

    private void setRefreshSuccess(boolean success) {
        final String key = successKey(this.module);
        // Cache and preferences are written together, so later reads get the same value from
        // either.
        refreshSuccess.put(key, success);
        SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, success);
        edit.commit();
    }

    private void saveRefreshTimestamp() {
        final String key = timestampKey(this.module);
        // One Calendar instant feeds both the cached Date and the stored millis, so they match.
        Calendar now = Calendar.getInstance();
        refreshTimestamps.put(key, now.getTime());

        SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, now.getTimeInMillis());
        edit.commit();
    }

    @Override
    public void registerConnectivityReceiver() {
        context.registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void clearListenersAndReceiver() {
        synchronized (listeners) {
            listeners.clear();
        }

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // e.g. without a prior registerConnectivityReceiver. That is only logged.
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ex) {
            AppLog.warn(TAG, ex.getMessage());
        }
    }

    @Override
    public void reportOffline(Controller task) {
        // Stays offline until a non-null response, a connectivity broadcast or resetRefreshState.
        // Only the exception is posted here, not a new connection state.
        this.connected = false;
        postException(ControllerErrorType.CONNECTION_EXCEPTION);
    }

    /**
     * called on failure
     */
    @Override
    public void onRequestFailed(Controller task) {
        // Without a task, only a generic connection exception is posted and the module is left as
        // it is.
        if (task == null) {
            postException(ControllerErrorType.CONNECTION_EXCEPTION);
        } else {
            setModule(task.getDevice());
            // A failed refresh stores false and reports, except for "RefreshErrorHistory" or a
            // null original request name. Any other failure is a write failure for a write
            // request, else a connection exception.
            if (task.isRefreshRequest()) {
                setRefreshSuccess(false);
                if (task.getOriginalRequestName() != null &&
                        !task.getOriginalRequestName().equals("RefreshErrorHistory")) {
                    postException(ControllerErrorType.REFRESH_FAILED_ON_SERVER);
                }
            } else {
                if (task.isWriteRequest()) {
                    postException(ControllerErrorType.WRITE_FAILURE_ON_SERVER);
                } else {
                    postException(ControllerErrorType.CONNECTION_EXCEPTION);
                }
            }
        }
    }

    @Override
    public void reportConfigurationError() {
        postException(ControllerErrorType.CONFIGURATION_EXCEPTION);
    }

    @Override
    public void onRequestFinished(Controller request, ResponseBase response,
                            List<Controller> queue) {
        setModule(request.getDevice());

        // Send event from the message
        boolean success = response != null;

        if (success) {
            connected = true;
        }

        // The branches are checked in order and each matches one request id, so a request gets at
        // most one processing event.
        if (request.getId().equals("GetTypeInfo")) {
            postProcessingEvent(new ProcessingEvent(
                    EventType.GET_TYPE_INFO_RECEIVED, success));

        } else if (request.getId().equals("GetData")) {
            // Only the first GetData after a started refresh records the timestamp and the success
            // flag, then clears the cycle; other GetData responses just post the event.
            if (this.refreshRequested) {
                saveRefreshTimestamp();
                setRefreshSuccess(true);
                refreshRequested = false;
            }

            postProcessingEvent(new ProcessingEvent(
                    EventType.DATA_RECEIVED, success));

        } else if (request.isGetDevicesRequest()) {
            postProcessingEvent(new ProcessingEvent(
                    EventType.LOADING_DEVICES_FINISHED, success));

        } else if (request.getId().equals("RequestRefreshStatus")) {
            // Any RequestRefreshStatus still in the queue holds off the flag, so within a run of
            // status requests only a finish with none left queued starts the cycle.
            final boolean pendingRequest = hasRefreshRequest(queue);
            // The cast is reached only when success is true, so response is non-null; a
            // RequestRefreshStatus response is taken to be an UpdateStatusCommand.
            boolean refreshInitiated = success &&
                    ((UpdateStatusCommand) response).getStatus() == 4;
            if (!pendingRequest && refreshInitiated) {
                refreshRequested = true;
            }
        } else if (request.getId().equals("GetStateOfConnection")) {
            postProcessingEvent(new ProcessingEvent(
                    EventType.STATE_OF_CONNECTION_FINISHED, success));
        }

        // Every finish republishes the state, including ids that no branch above matches.
        notifyConnectionState(false, queue);
    }

    /**
     * The writing and refreshing flags come only from the queue contents: any id in WRITE_COMMANDS
     * or in the backend's refresh actions.
     */
    private void notifyConnectionState(boolean isWriting, List<Controller> queue) {
        ConnectionState connectionState = new ConnectionState();
        // Each notification rereads the cached or stored values for the current module.
        connectionState.setTimestamp(getRefreshTimestamp());
        connectionState.setLastRefreshSuccess(getRefreshSuccess());
        connectionState.setOnline(this.connected);

        if (hasWriteCommand(queue)) {
            connectionState.setWriting();
        }

        if (hasRefreshingAction(queue)) {
            connectionState.setRefreshing();
        }

        AppLog.verbose(TAG, String.format("Notifying connection state: %s", connectionState));
        // The module reference is captured now, so a later setModule does not change this
        // notification.
        postConnectionState(module, connectionState);
    }

    @Override
    public void onRequestStarted(Controller request, List<Controller> queue) {
        setModule(request.getDevice());

        // The request is appended to the caller's list so that it counts toward the writing and
        // refreshing flags; RequestQueue passes a copy.
        queue.add(request);

        notifyConnectionState(true, queue);

        // Send event from the request
        EventType notifyEvent = null;
        // A request that is neither GetDevices nor GetTypeInfo produces no processing event.
        if (request.isGetDevicesRequest() || request.isTypeInfoRequest()) {
            // GetDevices and GetTypeInfo both map to LOADING_DEVICES_STARTED, always reported with
            // success true.
            notifyEvent = EventType.LOADING_DEVICES_STARTED;
        }

        if (notifyEvent != null) {
            AppLog.debug(TAG, "Notify "+ notifyEvent.toString());
            postProcessingEvent(new ProcessingEvent(notifyEvent, true));
        }
    }

    private void postException(final ControllerErrorType ws) {
        // Delivery happens later on the executor's thread, not inside this call.
        taskExecutor.execute(() -> dispatchException(ws));
    }

    private void dispatchException(ControllerErrorType ws) {
        // A listener must not add or remove listeners from inside its callback, since the set is
        // being iterated at that moment.
        synchronized (listeners) {
            for (ControllerCallbacks listener : listeners) {
                listener.onRequestProcessingException(ws);
            }
        }
    }

    private void postConnectionState(final Device module,
                                     final ConnectionState connectionState) {
        taskExecutor.execute(() -> dispatchConnectionState(module, connectionState));
    }

    /**
     * Package-private and final; calling it directly skips the executor and delivers on the
     * caller's thread.
     */
    final void dispatchConnectionState(Device module, ConnectionState connectionState) {
        synchronized (listeners) {
            for (ControllerCallbacks listener : listeners) {
                listener.onConnectionStateChanged(module, connectionState);
            }
        }
    }

    private void postProcessingEvent(final ProcessingEvent event) {
        taskExecutor.execute(() -> dispatchProcessingEvent(event));
    }

    private void dispatchProcessingEvent(ProcessingEvent event) {
        synchronized (listeners) {
            for (ControllerCallbacks listener : listeners) {
                listener.onProcessingEvent(event);
            }
        }
    }

    protected boolean hasWriteCommand(List<Controller> queue) {
        for (Controller req : queue) {
            if (WRITE_COMMANDS.contains(req.getId())) {
                return true;
            }
        }

        return false;
    }

    private boolean hasRefreshingAction(List<Controller> queue) {
        for (Controller req : queue) {
            // The refresh action set is fetched from the backend for each queued request.
            if (commandConfig.getRefreshActions().contains(req.getId())) {
                return true;
            }
        }

        return false;
    }

    private boolean hasRefreshRequest(List<Controller> queue) {
        for (Controller req : queue) {
            // Matches the id across all devices, not just the current module.
            if (req.getId().equals("RequestRefreshStatus")) {
                return true;
            }
        }

        return false;
    }
}
