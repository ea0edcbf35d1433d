/*
 * Handles taps on the contact list of one notification channel by opening a
 * NotificationContactFragment through FragmentNavigator, either for an existing contact or for a
 * new one.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.AdapterView;

import com.zenbetor.vitotrol.fragment.FragmentNavigator;

class NotificationChannelFragment$1 implements AdapterView.OnItemClickListener {
    final NotificationChannelFragment channelFragment;

    NotificationChannelFragment$1(NotificationChannelFragment channelFragment) {
        this.channelFragment = channelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationContactFragment fragment;
        // Rows below the device count are contacts, and the extra add row sits at the index equal
        // to that count; with two contacts, tapping position 2 opens an empty editor.
        if (position < this.channelFragment.channelsController.getDevices(this.channelFragment.channel).size()) {
            fragment = NotificationContactFragment.newInstance(this.channelFragment.channel, position, this.channelFragment.channelsController.getDevices(this.channelFragment.channel).get(position));
        } else {
            fragment = NotificationContactFragment.newInstance(this.channelFragment.channel);
        }
        FragmentNavigator.of(this.channelFragment).showFragment(fragment, NotificationContactFragment.TAG, null);
    }
}
