/*
 * Shared base for notification channel sets. Subclasses fill the protected channels list in
 * getChannels and keep their own per-channel settings. This class answers index and count queries
 * from that list and checks entered addresses.
 */
package com.zenbetor.vitotrol.controller.notifications;

import android.util.Patterns;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseNotificationChannels implements NotificationChannels {

    protected List<ChannelType> channels = new LinkedList<ChannelType>();

    public BaseNotificationChannels() {
    }

    /**
     * Called by subclass constructors, not here, to append the supported channel types; the list
     * order defines the index getChannel uses.
     */
    abstract void getChannels();

    @Override
    public ChannelType getChannel(int index) {
        if (channels != null) {
            if ((index >= 0) && (index < channels.size())) {
                return channels.get(index);
            }
        }
        return null;
    }

    @Override
    public int getChannelCount() {
        if (channels != null) {
            return channels.size();
        }
        return 0;
    }

    @Override
    public int validate(ChannelType channel, String text, List<NotificationContact> devices, boolean isNew) {
        int result = 0;
        switch (channel) {
            case Email:
                if (text.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                    result = R.string.Login_alert_error_mail_invalid;
                } else if (isNew) {
                    for (NotificationContact device : devices) {
                        if (device.getAddress().equalsIgnoreCase(text)) {
                            result = R.string.Login_alert_error_mail_taken;
                            break;
                        }
                    }
                }
                break;
            case Push:
                break;
            default:
                AppLog.error("Error", "validate: Not implemented for a channel type: " + channel);
                break;
        }
        return result;
    }
}
