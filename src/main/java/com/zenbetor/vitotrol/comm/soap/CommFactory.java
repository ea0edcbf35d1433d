/*
 * Chooses implementations by build flavour: each method checks BuildFlags.isVitotrolPlus() and
 * returns one of two classes, so callers depend only on the returned type. The choices do not all
 * point the same way. Plus builds get VitoRestClient, PushManager and CloudNotificationChannels,
 * but also UnsupportedCommunicator and NullMaintenanceCallback. Other builds get
 * RegistrationClient and MaintenanceLoader, together with EmptyRestApi, NoOpPushHandler and
 * NoNotificationChannels.
 */
package com.zenbetor.vitotrol.comm.soap;

import android.content.Context;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.Backend;
import com.zenbetor.vitotrol.comm.RegistrationClient;
import com.zenbetor.vitotrol.comm.rest.EmptyRestApi;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.VitoRestClient;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.push.NoOpPushHandler;
import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.push.PushManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceLoader;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceCallback;
import com.zenbetor.vitotrol.controller.maintenance.NullMaintenanceCallback;
import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;
import com.zenbetor.vitotrol.controller.notifications.NoNotificationChannels;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.database.DataRepository;

public class CommFactory {
    /**
     * Plus builds get UnsupportedCommunicator and every other build gets RegistrationClient; both
     * are constructed with the same context and account.
     */
    public static Backend createCommunicator(Context context, UserAccountManager account) {
        return BuildFlags.isVitotrolPlus() ? new UnsupportedCommunicator(context, account)
                : new RegistrationClient(context, account);
    }

    /**
     * Works the other way round from createCommunicator: the REST client is built only for plus
     * builds, and other builds get an EmptyRestApi that takes no arguments.
     */
    public static VitoRestApi createRestClient(Context context, UserAccountManager account) {
        return BuildFlags.isVitotrolPlus() ? new VitoRestClient(context, account)
                : new EmptyRestApi();
    }

    /**
     * Plus builds get NullMaintenanceCallback; only other builds get a MaintenanceLoader built
     * from the given registry and repository.
     */
    public static MaintenanceCallback createMaintenanceCallback(ControllerRegistry controllerRegistry, DataRepository dataRepository) {
        return BuildFlags.isVitotrolPlus() ? new NullMaintenanceCallback()
                : new MaintenanceLoader(controllerRegistry, dataRepository);
    }

    public static NotificationChannels createNotificationChannels(Context context, DataRepository localStore,
                                                             ControllerRegistry controllerRegistry) {
        // Cloud channels for plus builds, none otherwise.
        return BuildFlags.isVitotrolPlus() ? new CloudNotificationChannels(context, localStore, controllerRegistry)
                : new NoNotificationChannels();
    }

    public static PushHandler createPushHandler(Context applicationContext, UserAccountManager account,
                                                       DataRepository localStore, ControllerRegistry controllerRegistry) {
        // PushManager for plus builds, a no-op otherwise.
        return BuildFlags.isVitotrolPlus() ? new PushManager(applicationContext, account, localStore, controllerRegistry)
                : new NoOpPushHandler();
    }

}
