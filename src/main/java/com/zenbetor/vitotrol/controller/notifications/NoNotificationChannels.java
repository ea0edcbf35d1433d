/*
 * Channel set for when notifications are unavailable. It lists no channels, so getChannelCount is
 * 0, every query answers false, 0 or null, and every change is ignored.
 */
package com.zenbetor.vitotrol.controller.notifications;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

import java.util.List;

public class NoNotificationChannels  extends BaseNotificationChannels {

    public NoNotificationChannels () {
    }

    @Override
    void getChannels() {
    }

    @Override
    public void reload() {
    }

    @Override
    public boolean saveIfChanged() {
        // Nothing can change here, so there is never anything to save.
        return false;
    }

    @Override
    public List<NotificationContact> getDevices(ChannelType channel) {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public boolean isEnabled(ChannelType channel) {
        return false;
    }

    @Override
    public int getLimit(ChannelType channel) {
        return 0;
    }

    @Override
    public void setEnabled(ChannelType channel, boolean enabled) {
    }

    @Override
    public void setDevices(ChannelType channel, List<NotificationContact> devices) {
    }

    @Override
    public NotificationContact getPushDevice() {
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
