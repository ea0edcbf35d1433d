/*
 * Base for configuration controllers that keeps listener registries and fans events out to them:
 * data updates, configuration changes, connection state and controller errors. Each registry is a
 * synchronized list holding a listener at most once, and events loop over it under its lock. Error
 * types posted while no error listener exists are held in a set, then flushed and dropped once a
 * listener registers. Installation callbacks are empty hooks, and logout only discards pending
 * errors.
 */
package com.zenbetor.vitotrol.controller.configuration;

import android.content.Context;

import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.ControllerErrorType;
import com.zenbetor.vitotrol.controller.Disposable;
import com.zenbetor.vitotrol.controller.ConnectionStateListener;
import com.zenbetor.vitotrol.controller.RefreshCallbacks;
import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public abstract class AbstractConfigurationController implements InstallationListener, ConfigurationController {

    private static final String TAG = AbstractConfigurationController.class.getSimpleName();

    /**
     * Pending error types not yet delivered. Because this is a TreeSet of enum values, each type
     * is held once and delivered in declaration order, so posting the same type twice before any
     * listener registers yields one callback.
     */
    private Collection<ControllerErrorType> currentExceptions = new TreeSet<>();
    private final List<Startable> dataUpdateListeners = Collections.synchronizedList(new LinkedList<Startable>());
    private final List<Disposable> configurationChangeListeners = Collections.synchronizedList(new LinkedList<Disposable>());
    private final List<RefreshCallbacks> controllerExceptionListeners = Collections.synchronizedList(new LinkedList<RefreshCallbacks>());
    private final List<ConnectionStateListener> connectionStateListeners = Collections.synchronizedList(new LinkedList<ConnectionStateListener>());
    /**
     * Starts as a fresh ConnectionState and is replaced only when notifyUIIfConnectionStateChanged
     * receives a state that is not equal to it.
     */
    private ConnectionState currentConnectionState = new ConnectionState();

    private Context context;

    public AbstractConfigurationController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void addControllerExceptionListener(RefreshCallbacks callbacks) {
        synchronized (this.controllerExceptionListeners) {
            // The check and the add share the list's own lock, which is also the synchronized
            // list's mutex, so concurrent calls cannot insert a listener twice; the other add
            // methods use the same pattern.
            if (!this.controllerExceptionListeners.contains(callbacks)) {
                AppLog.debug(TAG, "Adding exception listener: " + callbacks.toString());
                this.controllerExceptionListeners.add(callbacks);
            }

        }

        // Runs after the lock is released, so a newly registered listener receives errors queued
        // while none was registered.
        this.sendPendingNotificationsIfListeners();
    }

    @Override
    public void removeControllerExceptionListener(RefreshCallbacks callbacks) {
        synchronized (this.controllerExceptionListeners) {
            if (this.controllerExceptionListeners.contains(callbacks)) {
                AppLog.debug(TAG, "Removing exception listener: " + callbacks.toString());
                this.controllerExceptionListeners.remove(callbacks);
            }

        }
    }

    @Override
    public void addDataUpdateListener(Startable listener) {
        synchronized (this.dataUpdateListeners) {
            if (!dataUpdateListeners.contains(listener))
                this.dataUpdateListeners.add(listener);
        }
    }

    @Override
    public void removeDataUpdateListener(Startable listener) {
        synchronized (this.dataUpdateListeners) {
            if (this.dataUpdateListeners.contains(listener))
                this.dataUpdateListeners.remove(listener);
        }
    }

    @Override
    public void addConfigurationChangeListener(Disposable listener) {

        synchronized (this.configurationChangeListeners) {
            if (!this.configurationChangeListeners.contains(listener))
                this.configurationChangeListeners.add(listener);
        }
    }

    @Override
    public void removeConfigurationChangeListener(Disposable listener) {
        synchronized (this.configurationChangeListeners) {
            if (this.configurationChangeListeners.contains(listener))
                this.configurationChangeListeners.remove(listener);
        }
    }

    @Override
    public void addConnectionStateListener(ConnectionStateListener listener) {
        boolean created = false;
        synchronized (this.connectionStateListeners) {
            if (!this.connectionStateListeners.contains(listener)) {
                AppLog.debug(TAG, "Adding connection state listener: " + listener.toString());
                this.connectionStateListeners.add(listener);
                created = true;
            }
        }
        // Only a newly added listener is sent the current state, outside the lock, so it can show
        // the state at once; adding the same listener again sends nothing.
        if (created)
            listener.onStateChanged(currentConnectionState);
    }

    @Override
    public void removeConnectionStateListener(ConnectionStateListener listener) {
        synchronized (this.connectionStateListeners) {
            if (this.connectionStateListeners.contains(listener)) {
                AppLog.debug(TAG, "Removing connection state listener: " + listener.toString());
                this.connectionStateListeners.remove(listener);
            }
        }
    }

    @Override
    public ConnectionState getCurrentConnectionState() {
        return currentConnectionState;
    }

    public void notifyUIIfConnectionStateChanged(ConnectionState state) {
        // ConnectionState equality decides whether anything is sent, so an equal state is dropped
        // silently. The field is updated before listeners run, so getCurrentConnectionState
        // already returns the new state inside a callback.
        if (!currentConnectionState.equals(state)) {
            currentConnectionState = state;
            synchronized (this.connectionStateListeners) {
                for (ConnectionStateListener listener : this.connectionStateListeners) {
                    listener.onStateChanged(state);
                }
            }
        }
    }

    @Override
    public void notifyUserLogOut(boolean stopTimer) {
        // The flag is not used; only pending errors are discarded, so listeners added after logout
        // never see them.
        this.currentExceptions.clear();
    }

    @Override
    public void notifyNeedGUIUpdate() {
        // Routes a GUI refresh request to every registered Startable through onDataUpdated.
        triggerDataUpdatedFromServer();
    }

    /**
     * Override to implement something here
     */
    @Override
    public void chooseInstallation() {
    }

    @Override
    public void installationReady() {
    }

    @Override
    public void noInstallations() {
    }

    @Override
    public void readingInstallationData() {
    }

    @Override
    public void installationFailure() {
    }

    /**
     * Each change listener is notified but stays registered, so it is notified again on the next
     * change.
     */
    @Override
    public void notifyConfigurationChanged() {
        synchronized (this.configurationChangeListeners) {
            for (Disposable listener : this.configurationChangeListeners) {
                listener.onConfigurationUpdated();
            }
        }
    }

    /**
     * The list's lock is held for the whole loop, so add and remove calls from other threads wait
     * until every listener has run.
     */
    protected void triggerDataUpdatedFromServer() {
        synchronized (this.dataUpdateListeners) {
            for (Startable rh : dataUpdateListeners) {
                rh.onDataUpdated();
            }
        }
    }

    private void sendPendingNotificationsIfListeners() {

        if (this.currentExceptions.isEmpty()) {
            AppLog.debug(TAG, "No pending exception notifications");
            return;
        }

        // With no listeners the set is kept, not cleared, so the errors wait for
        // addControllerExceptionListener.
        if (this.controllerExceptionListeners.isEmpty()) {
            AppLog.debug(TAG, "No current exception listeners");
            return;
        }

        AppLog.debug(TAG, "Sending pending exception notifications");
        // Every listener receives every pending type; two listeners and two pending types make
        // four callbacks. A type without a case in the switch produces no callback but is still
        // cleared below.
        for (RefreshCallbacks callback : this.controllerExceptionListeners) {
            for (ControllerErrorType exceptionType : this.currentExceptions) {
                switch (exceptionType) {
                    case CONFIGURATION_EXCEPTION:
                        callback.onConfigurationError();
                        break;
                    case CONNECTION_EXCEPTION:
                        callback.onConnectionError();
                        break;
                    case WRITE_FAILURE_ON_SERVER:
                        callback.onWriteFailedOnServer();
                        break;
                    case REFRESH_FAILED_ON_SERVER:
                        callback.onRefreshFailedOnServer();
                        break;
                }
            }
        }

        this.currentExceptions.clear();
    }

    @Override
    public void postConfigurationException(ControllerErrorType exceptionType) {
        // The type is queued first, then flushed, so with no listener it stays pending until one
        // is added.
        this.currentExceptions.add(exceptionType);
        this.sendPendingNotificationsIfListeners();
    }
}
