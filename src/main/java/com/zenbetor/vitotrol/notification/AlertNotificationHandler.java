/*
 * Handles notifications of type Alert: validation needs a nonzero installation id and a name, a
 * tap opens the shared base intent, and posting triggers no extra work.
 */
package com.zenbetor.vitotrol.notification;

import android.content.Context;
import android.content.Intent;

public class AlertNotificationHandler extends NotificationPendingIntents {
    public static final String TAG = AlertNotificationHandler.class.getSimpleName();

    /**
     * Protected; the instance used at runtime is the one held by the Alert constant of
     * NotificationType.
     */
    protected AlertNotificationHandler() {}

    @Override
    protected void validate(Context context, Notification notification) {
        // Any failed check throws NotificationException, which parseNotification catches so the
        // notification is dropped. The message uses the type's name, for example "Alert
        // malformed".
        if ((notification.getType() != NotificationType.Alert) || (notification.getInstallationId() == 0 || notification.getInstallationName() == null)) {
            throw new NotificationException(notification.getType().name() + " malformed");
        }
    }

    @Override
    public Intent createIntent(Context context, Notification notification) {
        return createBaseIntent(context);
    }

    @Override
    public void onNotificationPosted(Context context, Notification notification) {

    }

}
