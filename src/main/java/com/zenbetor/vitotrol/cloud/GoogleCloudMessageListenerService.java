/*
 * Receives pushed messages, logs their contents and drops any whose sender differs from the
 * configured sender id. Messages from that sender are first offered to the listeners registered on
 * GcmManager. Only when none of them reports handling it is the bundle turned into a notification
 * by NotificationHelper.
 */
package com.zenbetor.vitotrol.cloud;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.zenbetor.vitotrol.notification.NotificationHelper;
import com.zenbetor.vitotrol.utils.AppLog;

public class GoogleCloudMessageListenerService extends GcmListenerService {
    private static final String TAG = GoogleCloudMessageListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String senderId, Bundle data) {
        GcmManager gcmManager = GcmManager.getInstance(this);
        AppLog.debug(TAG, "Cloud: Received a push message from: " + senderId + " with data:\n" + bundleToString(data));

        if (gcmManager.isSenderAuthorized(senderId)) {
            if (!gcmManager.notifyMessageListeners(senderId, data)) {
                showNotification(data);
            }
        } else {
            AppLog.error(TAG, "Cloud: Sender (" + senderId + ") is unauthorized, received message will be ignored");
        }
    }

    private void showNotification(Bundle bundle) {
        new NotificationHelper(this).processBundle(bundle);
    }

    /**
     * Renders each entry as key:"value", joined by a comma and newline. For example, a=1 and b=2
     * give a:"1",\nb:"2", in the bundle's key-set order, and an empty bundle gives an empty
     * string.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : bundle.keySet()) {
            if (stringBuilder.length() != 0) stringBuilder.append(",\n");
            stringBuilder.append(key).append(":\"").append(bundle.get(key)).append("\"");
        }

        return stringBuilder.toString();
    }
}
