/*
 * Configuration controller that builds local helpers and reports simulated connectivity to the UI.
 * The constructor creates the installation, notification, push and maintenance helpers. initialize
 * reloads installation and notification data and then reports an online, successfully refreshed
 * state. forceRefreshData reports a refreshing state at once, and a background thread reports a
 * finished refresh two seconds later with the new time kept in lastRefresh. The Vitocom update
 * controller is created on first request, while the firmware and application-update getters return
 * null.
 */
package com.zenbetor.vitotrol.controller.showcase;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.version.VersionChecker;
import com.zenbetor.vitotrol.controller.push.DefaultPushHandler;
import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.configuration.AbstractConfigurationController;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.controller.installation.DefaultShowcaseController;
import com.zenbetor.vitotrol.controller.installation.InstallationController;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.controller.installation.ShowcaseInstallationController;
import com.zenbetor.vitotrol.controller.notifications.LocalNotificationChannels;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceCallback;
import com.zenbetor.vitotrol.controller.maintenance.NullMaintenanceCallback;
import com.zenbetor.vitotrol.controller.vitoconnect.ConnectionStateSource;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateController;
import com.zenbetor.vitotrol.database.DatabaseException;

import java.util.Calendar;
import java.util.Date;

/**
 * This is special implementation of ConfigurationController, with additional features,
 * only for showcase mode.
 */
public final class ShowcaseConfigurationController extends AbstractConfigurationController {
    /**
     * reset casts this field to AbstractShowcaseController, so the DefaultShowcaseController
     * assigned in the constructor must remain a subclass of that type or reset throws
     * ClassCastException.
     */
    private ShowcaseController installationsController;
    /**
     * Field initializers run after super(context) returns but before the constructor body, so this
     * controller is built, and handed this, before installationsController exists.
     */
    private InstallationController installationFetcher = new ShowcaseInstallationController(this);
    private NotificationChannels notificationController;
    private PushHandler cloudController;
    private MaintenanceCallback systemInfoManager;
    /**
     * Stays null until getVitocomUpdateController first runs.
     */
    private VitocomUpdateController showcaseVitocomUpdateController;

    /** Delay (in ms) of a simulated data refresh. */
    private static final int SHOWCASE_REFRESH_TIME_MILLIS = 2 * 1000;

    /** Time of the last simulated data refresh. */
    Date lastRefresh = null;

    public ShowcaseConfigurationController(Context context) {
        super(context);
        installationsController = new DefaultShowcaseController(context);
        showcaseVitocomUpdateController = null;
        notificationController = new LocalNotificationChannels();
        cloudController = new DefaultPushHandler();
        systemInfoManager = new NullMaintenanceCallback();
    }

    @Override public InstallationController getInstallationFetcher() { return installationFetcher; }

    @Override public ShowcaseController getInstallationsController() { return installationsController; }

    @Override
    public void initialize() {
        // A DatabaseException from either reload is only printed. If
        // installationsController.reload throws, notificationController.reload is skipped, yet the
        // online state below is still reported.
        try {
            installationsController.reload();
            notificationController.reload();
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        // Reports online with a successful last refresh but sets no timestamp, so the UI starts in
        // a connected state.
        ConnectionState state = new ConnectionState() ;
        state.setOnline(true).setLastRefreshSuccess(true);
        notifyUIIfConnectionStateChanged(state);
    }

    @Override public void notifyUserLoggedInAutomatically() { /* Disabled */ }

    @Override
    public void forceRefreshData() { startSimulatedDataRefresh(); }

    @Override
    public void forceGetData() { /* Disabled */ }

    /**
     * Emulates refreshing the installation data.
     */
    public void startSimulatedDataRefresh() {

        // First notification: it marks the state as refreshing and carries the previous refresh
        // time, which is still null until the first simulated refresh completes.
        ConnectionState state = new ConnectionState();
        state.setRefreshing().setOnline(true).setLastRefreshSuccess(true)
                .setTimestamp(lastRefresh);
        notifyUIIfConnectionStateChanged(state);

        // Each call starts its own thread, so overlapping calls each finish two seconds after they
        // began and each overwrite lastRefresh. The final notification is sent from that
        // background thread, not the caller's.
        new Thread() {
            @Override
            public void run() {

                // An interrupt only cuts the wait short; the completed state is still reported.
                try {
                    Thread.sleep(SHOWCASE_REFRESH_TIME_MILLIS);
                } catch (InterruptedException e) { /* Ignore */ }

                // The time is taken after the delay, so it marks when the simulated refresh ended.
                lastRefresh = Calendar.getInstance().getTime();
                ConnectionState state = new ConnectionState() ;
                state.setOnline(true).setLastRefreshSuccess(true).setTimestamp(lastRefresh);
                notifyUIIfConnectionStateChanged(state);
            }
        }.start();
    }

    @Override
    public void notifyUserLogOut(boolean clearData) {
        // Superclass logout handling runs before the preferences are wiped. When no version was
        // stored, getInt yields -1 and that -1 is written back, so the key exists afterwards.
        super.notifyUserLogOut(clearData);
        // The "VitotrolPrefs" preferences are cleared on every logout, whatever clearData is, except
        // the live app's stored version. apply() writes asynchronously.
        SharedPreferences prefs = getContext().getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
        prefs.edit().clear().putInt("appVersion", prefs.getInt("appVersion", -1)).apply();
    }

    /**
     * Clears only the selected installation; the helpers and lastRefresh keep their values.
     */
    @Override public void reset() {
        ((AbstractShowcaseController)installationsController).selectedInstallation = null;
    }

    /**
     * Creates one UpdateReleaseHandler on the first call and returns that same instance
     * afterwards.
     */
    @Override public VitocomUpdateController getVitocomUpdateController() {
        if (showcaseVitocomUpdateController == null) {
            showcaseVitocomUpdateController = new UpdateReleaseHandler(this);
        }
        return showcaseVitocomUpdateController;
    }

    /**
     * Builds a new naming controller on each call; nothing is cached per descriptor.
     */
    @Override public LocalizedConfigurationItem getHeatingCircuitNamingController(ValueDescriptor object) {
        return new ShowcaseHeatingCircuitNamingController(object);
    }

    @Override public NotificationChannels getNotificationChannelsController() { return notificationController; }

    @Override public PushHandler getCloudController() { return cloudController; }

    /**
     * Only the push handler is stopped on destroy.
     */
    @Override public void destroy() { if (cloudController != null) cloudController.onStop(); }

    @Override public MaintenanceCallback getSystemInfoManager() { return systemInfoManager; }

    /**
     * Returns null, so code using this configuration must check the result before calling into it;
     * the same holds for the application update getter below.
     */
    @Override public ConnectionStateSource getFirmwareController() { return null; }

    @Override public VersionChecker getApplicationUpdateController() { return null; }
}
