/*
 * Handles notifications of type InstallationStatus with the same rules as alerts: a nonzero
 * installation id and a name are required, a tap opens the shared base intent, and posting needs
 * no further step.
 */
package com.zenbetor.vitotrol.notification;

import android.content.Context;
import android.content.Intent;

public class InstallationStatusHandler extends NotificationPendingIntents {
    public static final String TAG = InstallationStatusHandler.class.getSimpleName();

    protected InstallationStatusHandler() {}

    @Override
    public void validate(Context context, Notification notification) {
        // Throwing here makes parseNotification log the message and return null, so nothing is
        // stored or shown.
        if ((notification.getType() != NotificationType.InstallationStatus) || (notification.getInstallationId() == 0 || notification.getInstallationName() == null)) {
            throw new NotificationException("InstallationStatus malformed");
        }
    }

    @Override
    public Intent createIntent(Context context, Notification notification) {
        return createBaseIntent(context);
    }

    /**
     * Nothing to record after posting; the system notification already carries the message.
     */
    @Override
    public void onNotificationPosted(Context context, Notification notification) {
    }
}
