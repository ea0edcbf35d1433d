/*
 * Opens the editor for a tapped channel row: the push channel goes to PushContactFragment for the
 * registered push device, and other channels go to NotificationChannelFragment with that channel's
 * contact list.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.AdapterView;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

class NotificationChannelsListFragment$2 implements AdapterView.OnItemClickListener {
    final NotificationChannelsListFragment listFragment;

    NotificationChannelsListFragment$2(NotificationChannelsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The channel comes from the keyed tag that getView sets on every bind, so recycled rows
        // report their current channel.
        ChannelType channel = (ChannelType) view.getTag(R.id.channel_type_id);
        if (this.listFragment.channelsController.isEnabled(channel)) {
            AbstractBoundFragment fragment;
            if (channel == ChannelType.Push) {
                // Push editing needs a cloud controller whose handleActivity returns true for this
                // activity; otherwise the tap does nothing.
                if (this.listFragment.cloudController == null || !this.listFragment.cloudController.handleActivity(this.listFragment.getActivity())) {
                    return;
                }
                NotificationContact contact = this.listFragment.channelsController.getPushDevice();
                // Opens the push contact editor with the push device and its index in the channel
                // list. indexOf gives -1 when that device is not in the list: nothing to edit then.
                int contactPosition = this.listFragment.channelsController.getDevices(channel).indexOf(contact);
                if (contactPosition < 0) {
                    return;
                }
                fragment = PushContactFragment.newInstance(channel, contactPosition, contact);
            } else {
                fragment = NotificationChannelFragment.newInstance(channel);
            }
            // Both editors are shown under NotificationChannelFragment.TAG.
            FragmentNavigator.of(this.listFragment).showFragment(fragment, NotificationChannelFragment.TAG, null);
            return;
        }
        // Reached only when the tapped channel is disabled, so the tap is logged and ignored.
        AppLog.warn(NotificationChannelsListFragment.TAG, "Skipping channel click on disabled channel.");
    }
}
