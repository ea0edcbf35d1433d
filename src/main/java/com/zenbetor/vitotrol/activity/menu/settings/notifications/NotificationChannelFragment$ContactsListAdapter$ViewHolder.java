/*
 * Caches the three views of one contact row, bound once when the row is inflated, so getView can
 * refill recycled rows without repeated lookups; adapter refers back to the owning list adapter.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class NotificationChannelFragment$ContactsListAdapter$ViewHolder {
    @Bind(R.id.detailTextView)
    TextView detailTextView;
    @Bind(R.id.iconView)
    ImageView iconView;
    final NotificationChannelFragment$ContactsListAdapter adapter;
    @Bind(R.id.textView)
    TextView textView;

    NotificationChannelFragment$ContactsListAdapter$ViewHolder(NotificationChannelFragment$ContactsListAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
