/*
 * Lists the notification channel kinds, each carrying the Android string resource id of its label;
 * NotificationChannel stores the constant name as the channel's type text.
 */
package com.zenbetor.vitotrol.controller.data.notification;

import com.zenbetor.vitotrol.plus.app.R;

public enum ChannelType {
    Email(R.string.NotificationChannel_email),
    SMS(R.string.NotificationChannel_sms),
    Fax(R.string.NotificationChannel_fax),
    Push(R.string.NotificationChannel_push);

    private int labelResId;

    ChannelType(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
