/*
 * Holds notification channel settings only in memory. reload fills them with a fixed sample setup,
 * and edits raise a dirty flag that saveIfChanged merely clears. upload and onDataUpdated do
 * nothing, so no change leaves this object.
 */
package com.zenbetor.vitotrol.controller.notifications;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LocalNotificationChannels  extends BaseNotificationChannels {

    private Map<ChannelType, NotificationChannel> channelSettings;
    private boolean dirty;

    public LocalNotificationChannels() {
        channelSettings = new HashMap<ChannelType, NotificationChannel>();
        getChannels();
    }

    @Override
    void getChannels() {
        // When the BuildFlags check fails, channels stays empty and reload creates no settings.
        if (BuildFlags.isVitotrolPlus()) {
            channels.add(ChannelType.Email);
            channels.add(ChannelType.Push);
        }
    }

    @Override
    public void reload() {
        channelSettings.clear();
        dirty = false;
        for (ChannelType channel: channels) {
            channelSettings.put(channel, new NotificationChannel(0, channel));
        }
        for (NotificationChannel element : channelSettings.values()) {
            List<NotificationContact> contacts = new LinkedList<>();
            switch (element.getType()) {
                case Email:
                    contacts.add(new NotificationContact("demo@demo.example", "de"));
                    element.setEnabled(true);
                    element.setContacts(contacts);
                    break;
                case Push:
                    contacts.add(new NotificationContact("", "de"));
                    element.setEnabled(true);
                    element.setContacts(contacts);
                    break;
                default:
                    element.setEnabled(false);
                    element.setContacts(contacts);
                    break;
            }
        }
    }

    @Override
    public boolean saveIfChanged() {
        // Reports true once per batch of edits but sends nothing.
        boolean result = false;
        if (dirty) {
            dirty = false;
            result = true;
        }
        return result;
    }

    @Override
    public List<NotificationContact> getDevices(ChannelType channel) {
        // Like the other lookups, expects reload to have created an entry for the channel.
        return channelSettings.get(channel).getContacts();
    }

    @Override
    public boolean isEnabled(ChannelType channel) {
        return channelSettings.get(channel).isEnabled();
    }

    @Override
    public int getLimit(ChannelType channel) {
        // Fixed limit of 5, the same as the cloud set.
        return 5;
    }

    @Override
    public void setEnabled(ChannelType channel, boolean enabled) {
        channelSettings.get(channel).setEnabled(enabled);
        dirty = true;
    }

    @Override
    public void setDevices(ChannelType channel, List<NotificationContact> devices) {
        channelSettings.get(channel).setContacts(devices);
        dirty = true;
    }

    @Override
    public NotificationContact getPushDevice() {
        // Returns the first Push contact, or null when the list is empty.
        List<NotificationContact> contacts = channelSettings.get(ChannelType.Push).getContacts();
        if (contacts.size() > 0) {
            return contacts.get(0);
        }
        return null;
    }

    @Override
    public void upload() {
        // do not push local data
    }

    @Override
    public void onDataUpdated() {

    }

}
