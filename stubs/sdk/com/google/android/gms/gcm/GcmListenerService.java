/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GcmListenerService (GCM is not
 * served here). A downstream message arrives as the platform would hand it: the intent action
 * com.google.android.c2dm.intent.RECEIVE with the message's data as string extras and the
 * sender under "from". The service passes the sender and the remaining data to
 * onMessageReceived. No Google host is reached.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String messageType = data.getString("message_type");
                // Other message types, such as deleted_messages or send_error, are dropped here.
                // The library hands them to onDeletedMessages or onSendError instead.
                if (messageType == null || "gcm".equals(messageType)) {
                    String from = data.getString("from");
                    data.remove("from");
                    data.remove("message_type");
                    onMessageReceived(from, data);
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
