/*
 * Reports a checkbox tap on a channel row to the activity listener, passing the channel kept in
 * the checkbox tag by bindCheckBox and the checkbox state after the tap.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.CheckBox;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;

class NotificationChannelsListFragment$1 implements View.OnClickListener {
    final NotificationChannelsListFragment listFragment;

    NotificationChannelsListFragment$1(NotificationChannelsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View view) {
        this.listFragment.listener.onChannelStateChange((ChannelType) view.getTag(), ((CheckBox) view).isChecked());
    }
}
