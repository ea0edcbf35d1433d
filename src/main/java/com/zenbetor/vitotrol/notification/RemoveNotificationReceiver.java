/*
 * Receives a broadcast carrying a parceled notification and clears the stored message history for
 * its type and installation, so the next notification under that key starts a new group.
 */
package com.zenbetor.vitotrol.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import org.parceler.Parcels;

public class RemoveNotificationReceiver extends BroadcastReceiver {
    public static final String TAG = RemoveNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras class loader must be set before reading, so the parceled wrapper class can be
        // found.
        intent.setExtrasClassLoader(Notification.class.getClassLoader());
        Parcelable p = intent.getParcelableExtra(Notification.EXTRA_NOTIFICATION);
        // Without the extra, nothing is cleared.
        if (p != null) {
            Notification notification = Parcels.unwrap(p);
            NotificationHelper.clearNotification(context, notification);
        }
    }
}
