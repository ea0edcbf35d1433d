/*
 * Caches the checkbox and label of one channel row, bound when the row is inflated, so getView
 * refills recycled rows without new lookups; adapter points back to the owning adapter.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder {
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    final NotificationChannelsListFragment$ChannelsListAdapter adapter;
    @Bind(R.id.textView)
    TextView textView;

    NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder(NotificationChannelsListFragment$ChannelsListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
