/*
 * Hosts the channel list fragment and the contact screens shown over it, and takes their
 * ChannelStateListener and ContactChangeListener callbacks. Each callback works on the controller
 * obtained in onInitController. A contact change copies the channel's current list, changes the
 * copy and hands the whole list back through setDevices. On pause the controller saves if anything
 * changed, and a long toast built from two string resources is shown.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.os.Bundle;
import android.widget.Toast;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity that hosts the notification channel and contact screens and applies their changes.
 */
public class NotificationContactsActivity extends MenuActivity implements ChannelStateListener, ContactChangeListener {

    /**
     * Log tag for the debug, warn and error lines below.
     */
    private static final String TAG5 = NotificationContactsActivity.class.getSimpleName();
    /**
     * Null until onInitController, and the callbacks read it only after isServiceBound.
     */
    private NotificationChannels notificationChannelsController;

    @Override
    protected AbstractBoundFragment createContentFragment() {
        return NotificationChannelsListFragment.newInstance();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public int getTitleResId() {
        // The hosted fragments set their own titles through setTitle.
        return R.string.empty;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The controller is set in onInitController. Every callback checks the binding, and without
        // it the change is dropped.
        if (isServiceBound()) {
            // True only when something was saved; the toast puts the two strings on separate
            // lines.
            if (notificationChannelsController.saveIfChanged()) {
                UiHelper.showToastOnActivity(this,
                        getString(R.string.NotificationChannel_title) + "\n" +
                                getString(R.string.Alert_info_transferring),
                        Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    protected void onInitController() {
        super.onInitController();
        notificationChannelsController = service.getConfigurationController()
                .getNotificationChannelsController();
    }


    @Override
    public void onChannelStateChange(ChannelType channel, boolean enabled) {
        // Logged before the binding check, so changes that are dropped still appear in the log.
        AppLog.debug(TAG5, "onChannelStateChange: channel=" + channel + " enabled=" + enabled);
        if (isServiceBound()) {
            notificationChannelsController.setEnabled(channel, enabled);
        }
    }

    @Override
    public void onContactAdd(ChannelType channel, NotificationContact contact) {
        AppLog.debug(TAG5, "onContactAdd: channel=" + channel + " contact=" + contact);

        if (isServiceBound()) {
            // The contact is validated against the channel's current list as a new entry.
            if (validateContact(channel, contact, true)) {
                // Appending to a copy leaves the controller's own list unchanged until setDevices
                // takes the complete new list.
                List<NotificationContact> newContacts = new LinkedList<>(notificationChannelsController.getDevices(channel));
                newContacts.add(contact);
                notificationChannelsController.setDevices(channel, newContacts);
            }
        }
    }

    @Override
    public void onContactEdit(ChannelType channel, int position, NotificationContact oldContact, NotificationContact newContact) {
        AppLog.debug(TAG5, "onContactEdit: channel=" + channel + " position=" + position + " oldContact=" + oldContact + " newContact=" + newContact);

        if (isServiceBound()) {
            // Finding the old contact is enough to proceed; a differing position only logs a
            // warning.
            if (isContactAtPosition(channel, position, oldContact)) {
                // Validated as an existing contact, with isNewContact false.
                if (validateContact(channel, newContact, false)) {
                    List<NotificationContact> newContacts = new LinkedList<>(notificationChannelsController.getDevices(channel));
                    // Replaces the first entry equal to oldContact, not the one at position.
                    // Example: with [A, B, C], old contact B and position 2, B is found at 1, so
                    // index 1 gets the new contact.
                    newContacts.set(newContacts.indexOf(oldContact), newContact);
                    notificationChannelsController.setDevices(channel, newContacts);
                }
            } else {
                AppLog.error(TAG5, "onContactEdit: User has edited a contact from contacts list which was not there (contacts list was not current).");
            }
        }
    }

    @Override
    public void onContactRemove(ChannelType channel, int position, NotificationContact contact) {
        AppLog.debug(TAG5, "onContactRemove: channel=" + channel + " position=" + position + " contact=" + contact);
        if (isServiceBound()) {
            List<NotificationContact> newContacts = new LinkedList<>(notificationChannelsController.getDevices(channel));
            // remove(Object) drops the first entry equal to contact, and returns false if there is
            // none.
            if (newContacts.remove(contact)) {
                notificationChannelsController.setDevices(channel, newContacts);
            } else {
                AppLog.error(TAG5, "onContactRemove: Couldn't remove a contact: " + contact + ", contact was not found in contacts list.");
            }
            // Leaves the contact screen whether or not the removal succeeded, but only when bound.
            getFragmentManager().popBackStack();
        }
    }

    private boolean validateContact(ChannelType channel, NotificationContact contact, boolean isNewContact) {
        // The controller returns 0 for a valid address and otherwise a string resource id, which
        // becomes the dialog's message.
        int mesId = notificationChannelsController.validate(channel, contact.getAddress(), notificationChannelsController.getDevices(channel), isNewContact);

        if (mesId != 0) {
            showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Alert_info_title, mesId, R.string.Global_OK));
        }

        return (mesId == 0);
    }

    /**
     * Example: with [A, B, C], contact C and position 1, C is found at 2, a warning is logged and
     * true is returned. For a contact D that is absent, indexOf gives -1 and the result is false.
     */
    private boolean isContactAtPosition(ChannelType channel, int position, NotificationContact contact) {
        LinkedList<NotificationContact> contacts = new LinkedList<>(notificationChannelsController.getDevices(channel));
        int foundIndex = contacts.indexOf(contact);
        if (foundIndex < 0) {
            return false;
        } else {
            if (foundIndex != position) {
                AppLog.warn(TAG5, "Contact: "+contact+" found at position: "+foundIndex+" while expected to be at: "+position+", notification controller was not current.");
            }
            return true;
        }
    }
}
