/*
 * Builds the PendingIntents that a posted Notification uses. getActivityPendingIntent opens the
 * screen that a subclass picks in createIntent, with MessagesActivity's parent stack placed behind
 * it. getDismissPendingIntent sends a broadcast to RemoveNotificationReceiver. Both intents carry
 * the notification, wrapped with Parceler, under the same extra key. Subclasses supply
 * createIntent (createBaseIntent gives a MessagesActivity intent to start from), validate and
 * onNotificationPosted.
 */
package com.zenbetor.vitotrol.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;

import java.util.Date;

import org.parceler.Parcels;

public abstract class NotificationPendingIntents {

    public static final String TAG = NotificationPendingIntents.class.getSimpleName();

    protected NotificationPendingIntents() {}

    public abstract void onNotificationPosted(
            final Context context, final Notification notification);

    protected abstract Intent createIntent(
            final Context context, final Notification notification);

    public PendingIntent getActivityPendingIntent(
            final Context context, final Notification notification) {
        Intent resultIntent = createIntent(context, notification);
        putNotificationExtra(resultIntent, notification);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts MessagesActivity's declared parent activities under the result intent, so pressing
        // back from the opened screen walks up through them instead of leaving the app.
        stackBuilder.addParentStack(MessagesActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // The request code is the current time in milliseconds, cut down to an int, so intents
        // built in different milliseconds are separate PendingIntents. FLAG_CANCEL_CURRENT
        // replaces any existing one with the same code and intent.
        return stackBuilder.getPendingIntent((int) new Date().getTime(),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public PendingIntent getDismissPendingIntent(
            final Context context, final Notification notification) {
        Intent intent = new Intent(context, RemoveNotificationReceiver.class);
        putNotificationExtra(intent, notification);
        return PendingIntent.getBroadcast(context, (int) new Date().getTime(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Uses the same key for the activity intent and the dismiss intent, so the receiver and the
     * opened screen read the notification back the same way.
     */
    private void putNotificationExtra(final Intent intent, final Notification notification) {
        intent.putExtra("notification_notification", Parcels.wrap(notification));
    }

    protected Intent createBaseIntent(final Context context) {
        return new Intent(context, MessagesActivity.class);
    }

    protected abstract void validate(
            final Context context, final Notification notification);
}
