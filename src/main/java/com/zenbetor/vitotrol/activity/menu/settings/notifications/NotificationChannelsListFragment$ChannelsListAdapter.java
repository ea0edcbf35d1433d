/*
 * Lists the notification channels from the controller, one row per channel index, each with a
 * checkbox for its enabled state and a label. Rows of disabled channels are marked not enabled, so
 * the list does not treat them as clickable items.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class NotificationChannelsListFragment$ChannelsListAdapter extends BaseAdapter {
    final NotificationChannelsListFragment fragment;

    public NotificationChannelsListFragment$ChannelsListAdapter(NotificationChannelsListFragment notificationChannelsListFragment) {
        this.fragment = notificationChannelsListFragment;
    }

    @Override
    public int getCount() {
        // Zero rows until initView has set the controller.
        return this.fragment.channelsController == null ? 0 : this.fragment.channelsController.getChannelCount();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.channelsController.getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return this.fragment.channelsController.isEnabled(this.fragment.channelsController.getChannel(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder holder;
        if (convertView != null) {
            // Two keyed tags are used: view_holder_id holds the holder, and channel_type_id holds
            // the channel that the item click listener reads.
            holder = (NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder) convertView.getTag(R.id.view_holder_id);
        } else {
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.notification_channel_list_item, parent, false);
            holder = new NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder(this, convertView);
            convertView.setTag(R.id.view_holder_id, holder);
        }
        ChannelType channel = this.fragment.channelsController.getChannel(position);
        // Set on every bind, because a recycled row may have shown another channel.
        convertView.setTag(R.id.channel_type_id, channel);
        bindCheckBox(holder, channel);
        bindLabel(holder, channel);
        return convertView;
    }

    private void bindCheckBox(NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder holder, ChannelType channel) {
        holder.checkBox.setTag(channel);
        // The listener reads its channel from the tag set just above. setChecked does not call the
        // click listener, so refreshing the state here reports nothing to the activity.
        holder.checkBox.setOnClickListener(this.fragment.checkBoxListener);
        holder.checkBox.setChecked(this.fragment.channelsController.isEnabled(channel));
    }

    private void bindLabel(NotificationChannelsListFragment$ChannelsListAdapter$ViewHolder holder, ChannelType channel) {
        holder.textView.setText(channel.getLabelResId());
        holder.textView.setTypeface(UiHelper.getArialTypeface(this.fragment.getActivity()));
    }
}
