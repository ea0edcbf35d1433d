/*
 * Declares the central configuration controller: adding and removing four kinds of listeners,
 * posting errors and change notifications, lifecycle calls, and accessors for sub-controllers.
 * AbstractConfigurationController implements the listener, notification and error parts; lifecycle
 * methods and accessors are left to its subclasses.
 */
package com.zenbetor.vitotrol.controller.configuration;

import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.ControllerErrorType;
import com.zenbetor.vitotrol.controller.Disposable;
import com.zenbetor.vitotrol.controller.ConnectionStateListener;
import com.zenbetor.vitotrol.controller.RefreshCallbacks;
import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.version.VersionChecker;
import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateController;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceCallback;
import com.zenbetor.vitotrol.controller.vitoconnect.ConnectionStateSource;
import com.zenbetor.vitotrol.utils.Reflective;

public interface ConfigurationController extends Reflective {

    /**
     * In AbstractConfigurationController, adding a listener already present or removing one that
     * is absent does nothing; the same holds for the other add/remove pairs.
     */
    void addControllerExceptionListener(RefreshCallbacks callbacks);

    void removeControllerExceptionListener(RefreshCallbacks callbacks);

    void addDataUpdateListener(Startable refresh);

    void removeDataUpdateListener(Startable refresh);

    void addConfigurationChangeListener(Disposable listener);

    void removeConfigurationChangeListener(Disposable listener);

    void addConnectionStateListener(ConnectionStateListener listener);

    void removeConnectionStateListener(ConnectionStateListener listener);

    /**
     * In AbstractConfigurationController this is the last state sent to connection-state
     * listeners.
     */
    ConnectionState getCurrentConnectionState();

    void destroy();

    /**
     * AbstractConfigurationController ignores the flag and only drops queued error types.
     */
    void notifyUserLogOut(boolean closedByUser);

    void notifyConfigurationChanged();

    void notifyNeedGUIUpdate();

    /**
     * Accessors for sub-controllers; subclasses supply the instances.
     */
    InstallationController getInstallationFetcher();

    ShowcaseController getInstallationsController();

    void reset();

    void notifyUserLoggedInAutomatically();

    void initialize();

    MaintenanceCallback getSystemInfoManager();

    void forceGetData();

    void forceRefreshData();

    PushHandler getCloudController();

    /**
     * Returns a name setting for the heating circuit that the given descriptor describes.
     */
    LocalizedConfigurationItem getHeatingCircuitNamingController(ValueDescriptor valueDescriptor);

    VersionChecker getApplicationUpdateController();

    ConnectionStateSource getFirmwareController();

    VitocomUpdateController getVitocomUpdateController();

    NotificationChannels getNotificationChannelsController();

    /**
     * Queues an error type for the exception listeners; AbstractConfigurationController delivers
     * it at once if any are registered.
     */
    void postConfigurationException(ControllerErrorType controllerException);
}
