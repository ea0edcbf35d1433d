/*
 * Contract for a set of notification channels: reading and changing per-channel enablement and
 * contacts, plus reloading, saving and uploading those settings.
 */
package com.zenbetor.vitotrol.controller.notifications;

import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

import java.util.List;

public interface NotificationChannels extends Startable {

    void reload();

    boolean saveIfChanged();

    ChannelType getChannel(int index);

    List<NotificationContact> getDevices(ChannelType channel);
    boolean isEnabled(ChannelType channel);
    int getLimit(ChannelType email);
    int getChannelCount();
    NotificationContact getPushDevice();

    void setEnabled(ChannelType channel, boolean enabled);
    void setDevices(ChannelType channel, List<NotificationContact> devices);
    /**
     * Returns 0 for acceptable text, otherwise a string resource id describing the problem.
     */
    int validate(ChannelType email, String s, List<NotificationContact> devices, boolean isNew);
    void upload();

}
