/*
 * Turns incoming push data into Android system notifications and keeps a history of received
 * messages for each type and installation. processBundle parses and validates the Bundle, saves
 * the notification as JSON in NotificationStore, and builds a system notification from everything
 * stored under the same key. It then posts it and lets the type's handler react. The system
 * notification id and the store key are both built from the type name followed by the installation
 * id, so each key maps to one visible notification whose history grows until cleared. The static
 * helpers remove stored history and cancel the matching system notifications.
 */
package com.zenbetor.vitotrol.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashSet;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationHelper {
    public static final String TAG = NotificationHelper.class.getSimpleName();
    private Gson gson;
    private Context context;
    private NotificationStore store;

    public NotificationHelper(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        store = new NotificationStore(context);
        // The same date format is used for saving to and reading from the store, so saved JSON
        // parses back.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
    }

    public void processBundle(Bundle data) {
        Notification notification = parseNotification(data);

        if (notification != null) {
            // Stored before building, so the built notification already counts this message among
            // the stored ones.
            storeNotification(notification);
            showNotification(buildSystemNotification(notification), getNotificationId(notification));
            // The handler hook runs only after the notification is shown; for example, maintenance
            // saves its window here.
            notification.getType().getHandler().onNotificationPosted(context, notification);
        }
    }

    public Notification parseNotification(Bundle data) {
        Notification notification = null;
        // Only NotificationException is caught; a validation failure is logged and yields null.
        try {
            notification = new Notification(data);
            validateNotification(notification);
        } catch (NotificationException e) {
            notification = null;
            AppLog.error(TAG, e.getMessage());
        }
        return notification;
    }

    public void validateNotification(Notification notification) {
        checkFields(notification);
        // The generic checks run first because finding the type-specific handler needs a non-null
        // type.
        notification.getType().getHandler().validate(context, notification);
    }

    private void checkFields(Notification notification) {
        if (notification == null) {
            throw new NotificationException("Cant create notification");
        }

        if (notification.getType() == null) {
            throw new NotificationException("No type");
        }

        if (notification.getAlert() == null) {
            throw new NotificationException("No message content");
        }
    }

    public android.app.Notification buildSystemNotification(Notification notification) {
        Set<Notification> stored = loadStored(notification);
        // Priority 0 is the default priority, and defaults -1 turns on all default sound,
        // vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setPriority(0)
                .setDefaults(-1)
                .setContentTitle((CharSequence) context.getString(R.string.Application_name))
                .setGroup("VitotrolAlert")
                .setGroupSummary(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getAlert()))
                .setContentText(notification.getAlert())
                .setContentIntent(notification.getType().getHandler().getActivityPendingIntent(context, notification))
                .setColor(context.getResources().getColor(R.color.notification_color))
                .setDeleteIntent(notification.getType().getHandler().getDismissPendingIntent(context, notification));
        // several stored messages for the same key are grouped into one inbox-style notification
        if (stored.size() > 1) {
            // The count is the number of distinct stored JSON strings, the current one included;
            // with a single stored message the big text style stays.
            builder.setNumber(stored.size());

            NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
            style.setBigContentTitle(context.getString(R.string.Application_name));
            style.setSummaryText(notification.getInstallationName());
            // Lines come in HashSet order, not in the order the messages arrived.
            for (Notification item : stored) {
                style.addLine(item.getAlert());
            }
            builder.setStyle(style);
        }
        return builder.build();
    }

    public void showNotification(android.app.Notification notification, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }

    public int getNotificationId(Notification notification) {
        return computeId(notification.getType(), notification.getInstallationId());
    }

    public int computeId(NotificationType type, long installationId) {
        // The enum's default toString is its name, so Alert with installation 42 hashes "Alert42",
        // the same string NotificationStore uses as its key.
        return (type + "" + installationId).hashCode();
    }

    private int getSmallIcon() {
        return R.drawable.app_icon_white;
    }

    public void removeStored(NotificationType type, long installationId) {
        store.removeAll(type, installationId);
    }

    public void storeNotification(Notification notification) {
        store.addStoredJson(notification.getType(), notification.getInstallationId(), gson.toJson(notification));
    }

    public Set<Notification> loadStored(Notification notification) {
        // Notification doesn't override equals, so each stored JSON string becomes its own entry.
        Set<Notification> result = new HashSet<>();
        Set<String> stored = store.getStored(notification.getType(), notification.getInstallationId());
        for (String json : stored) {
            Notification parsed = gson.fromJson(json, Notification.class);
            result.add(parsed);
        }
        return result;
    }

    public static void cancelNotificationsFor(Context context, long installationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper helper = new NotificationHelper(context);

        // Maintenance lives under installation 0 whatever installation is given, so it is cleared
        // separately.
        helper.removeStored(NotificationType.Maintenance, 0);
        manager.cancel(helper.computeId(NotificationType.Maintenance, 0));

        // Every other type is cleared for the given installation only.
        for (NotificationType type : NotificationType.values()) {
            if (type != NotificationType.Maintenance) {
                helper.removeStored(type, installationId);
                manager.cancel(helper.computeId(type, installationId));
            }
        }
    }

    public static void cancelMaintenanceNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper helper = new NotificationHelper(context);
        helper.removeStored(NotificationType.Maintenance, 0);
        manager.cancel(helper.computeId(NotificationType.Maintenance, 0));
    }

    /**
     * Only removes the stored history; it does not cancel the system notification.
     */
    public static void clearNotification(Context context, Notification notification) {
        NotificationHelper helper = new NotificationHelper(context);
        helper.removeStored(notification.getType(), notification.getInstallationId());
    }

    public static void setBadgeCount(Context context, int count) {
        AppLog.debug(TAG, "Setting badge to: " + count);
        // Sets the launcher icon badge through ShortcutBadger.
        ShortcutBadger.applyCount(context, count);
    }
}
