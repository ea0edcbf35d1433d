package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;

/**
 * Listener to be notified on channel state change
 */
public interface ChannelStateListener {
    /**
     * state is true when the channel is to be enabled.
     */
    void onChannelStateChange(ChannelType channel, boolean state);
}
