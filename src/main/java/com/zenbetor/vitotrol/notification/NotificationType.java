/*
 * Lists the notification kinds and ties each one to a single shared handler instance and a title
 * string resource. getHandler is used for validation, intents and posting hooks. The constant's
 * ordinal is what NotificationTypeParcelConverter writes into parcels.
 */
package com.zenbetor.vitotrol.notification;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.plus.app.R;

public enum NotificationType implements Transferable {
    Alert(new AlertNotificationHandler(), R.string.Alert),

    Maintenance(new MaintenanceNotificationHandler(), R.string.ServerMaintenance_Title),

    InstallationStatus(new InstallationStatusHandler(), R.string.InstallationStatus);

    /**
     * One handler per constant, created when the enum loads and shared by every notification of
     * that type.
     */
    private NotificationPendingIntents handler;
    private int titleResourceId;

    NotificationType(NotificationPendingIntents handler, int titleResourceId) {
        this.handler = handler;
        this.titleResourceId = titleResourceId;
    }

    public NotificationPendingIntents getHandler() {
        return handler;
    }

    public int getTitleResourceId() {
        return titleResourceId;
    }
}
