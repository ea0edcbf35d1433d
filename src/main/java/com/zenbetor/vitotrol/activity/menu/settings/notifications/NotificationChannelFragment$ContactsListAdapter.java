/*
 * Supplies the rows of one channel's contact list: one row per contact from the channels
 * controller, plus an add row while the channel has room. Every call re-reads the controller's
 * device list for the fragment's channel, so notifyDataSetChanged is enough to show changes.
 * getView reuses rows through a holder kept in the view tag and switches each row between the
 * contact and add layouts.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.language.LanguageItem;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

import java.util.List;

public class NotificationChannelFragment$ContactsListAdapter extends BaseAdapter {
    final NotificationChannelFragment fragment;

    public NotificationChannelFragment$ContactsListAdapter(NotificationChannelFragment notificationChannelFragment) {
        this.fragment = notificationChannelFragment;
    }

    @Override
    public int getCount() {
        // Until initView sets the controller, the list shows no rows.
        if (this.fragment.channelsController == null) {
            return 0;
        }
        // one extra row for adding a contact while below the channel's limit
        int size = this.fragment.channelsController.getDevices(this.fragment.channel).size();
        // With 2 contacts and a limit of 3 this gives 3 rows; with 3 contacts and a limit of 3 it
        // stays at 3, so no add row appears.
        return size < this.fragment.channelsController.getLimit(this.fragment.channel) ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.channelsController.getDevices(this.fragment.channel).get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationChannelFragment$ContactsListAdapter$ViewHolder holder;
        if (convertView != null) {
            // Recycled rows carry their holder in the plain view tag, which was set when the row
            // was first inflated.
            holder = (NotificationChannelFragment$ContactsListAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.notification_contact_list_item, parent, false);
            holder = new NotificationChannelFragment$ContactsListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        List<NotificationContact> devices = this.fragment.channelsController.getDevices(this.fragment.channel);
        Typeface typeface = UiHelper.getArialTypeface(convertView.getContext());
        holder.textView.setTypeface(typeface);
        holder.detailTextView.setTypeface(typeface);
        // Positions below the contact count show the address and language label, and the remaining
        // position is the add row with its icon; visibility is set in both branches because a
        // recycled row may come from the other kind.
        if (position < devices.size()) {
            NotificationContact device = this.fragment.channelsController.getDevices(this.fragment.channel).get(position);
            holder.textView.setText(device.getAddress());
            holder.detailTextView.setVisibility(0);
            LanguageItem language = LanguageAdapter.findLanguage(device.getLanguageCode());
            TextView textView = holder.detailTextView;
            String label = language != null ? language.getLabel(this.fragment.getActivity()) : "";
            textView.setText(label);
            holder.iconView.setVisibility(8);
        } else {
            holder.textView.setText(R.string.NotificationChannel_contact_add);
            holder.detailTextView.setVisibility(8);
            holder.iconView.setVisibility(0);
            holder.iconView.setImageResource(R.drawable.icon_new_installation);
        }
        return convertView;
    }
}
