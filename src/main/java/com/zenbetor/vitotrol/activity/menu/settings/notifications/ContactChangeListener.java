/*
 * Callbacks that a contact screen sends to its host activity, which both contact fragments obtain
 * by casting in onAttach. The position is the index the screen was opened with, while the activity
 * finds entries by equality.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

/**
 * Listener to be notified of new, updated or removed notification contacts
 */
public interface ContactChangeListener {
    void onContactAdd(ChannelType channel, NotificationContact contact);
    void onContactEdit(ChannelType channel, int position, NotificationContact oldContact, NotificationContact newContact);
    void onContactRemove(ChannelType channel, int position, NotificationContact contact);
}
