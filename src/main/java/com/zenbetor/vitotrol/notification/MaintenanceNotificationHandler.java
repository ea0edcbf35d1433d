/*
 * Handles server maintenance notifications, which belong to no installation. Validation requires
 * both dates, installation id 0 and an end time not yet past. A tap opens the messages screen.
 * Posting saves the maintenance window in MaintenanceSettings and announces it with a local
 * broadcast.
 */
package com.zenbetor.vitotrol.notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;

import java.util.Date;

public class MaintenanceNotificationHandler extends NotificationPendingIntents {
    public static final String TAG = MaintenanceNotificationHandler.class.getSimpleName();

    protected MaintenanceNotificationHandler() {}

    @Override
    public void validate(Context context, Notification notification) {
        // installationId must be 0, because maintenance is stored and cancelled under installation
        // 0 by NotificationHelper.
        if ((notification.getType() != NotificationType.Maintenance) || (notification.getDateFrom() == null || notification.getDateTo() == null || notification.getInstallationId() != 0)) {
            throw new NotificationException("Maintenance malformed");
        }

        // Compared in epoch milliseconds; an end time equal to now still passes.
        if (notification.getDateTo().getTime() < new Date().getTime()) {
            throw new NotificationException("Maintenance already has finished.");
        }
    }

    @Override
    public Intent createIntent(Context context, Notification notification) {
        return new Intent(context, MessagesActivity.class);
    }

    @Override
    public void onNotificationPosted(Context context, Notification notification) {
        // The window is saved before the broadcast is sent, so it is already in settings when the
        // broadcast goes out.
        MaintenanceSettings settings = new MaintenanceSettings(context);
        settings.setMaintenance(notification.getDateFrom(), notification.getDateTo());
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zenbetor.vitotrol.controller.maintenance.MaintenanceReceiver"));

    }

}
