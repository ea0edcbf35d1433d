/*
 * Shows every notification channel with a checkbox for its enabled state and opens a channel's
 * editor on tap. onContentViewCreated sets the layout and a raw html resource, binds the ListView
 * and attaches the adapter. initView then takes the channels and cloud controllers from the bound
 * service and refreshes. Checkbox taps go to the activity as a ChannelStateListener, and row taps
 * go through itemClickListener to the editors.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.push.PushHandler;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class NotificationChannelsListFragment extends AbstractBoundFragment {
    public static final String TAG = NotificationChannelsListFragment.class.getSimpleName();

    /**
     * Assigned in onAttach; the hosting activity must implement ChannelStateListener or the cast
     * fails. Null while detached.
     */
    protected ChannelStateListener listener;

    protected NotificationChannels channelsController;
    /**
     * Used only by the item click listener to check the push channel before opening its editor.
     */
    protected PushHandler cloudController;
    protected NotificationChannelsListFragment$ChannelsListAdapter adapter;

    @SuppressWarnings("unused")
    @Bind(R.id.listView) ListView listView;

    protected final View.OnClickListener checkBoxListener = new NotificationChannelsListFragment$1(this);
    protected final AdapterView.OnItemClickListener itemClickListener = new NotificationChannelsListFragment$2(this);

    public static NotificationChannelsListFragment newInstance() {
        return new NotificationChannelsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across activity recreation keeps the controllers and listeners held
        // in its fields.
        setRetainInstance(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.notification_channel_list_screen;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ChannelStateListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initView() {
        channelsController = service.getConfigurationController().getNotificationChannelsController();
        cloudController = service.getConfigurationController().getCloudController();
        refreshList();
    }

    @Override
    protected void reloadContent() {
        refreshList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refreshList();
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstance) {
        setContentLayout(R.layout.notification_channels_list_fragment, R.raw.html_help_notification_channel_selection);
        setTitle(R.string.NotificationChannel_title, true);
        ButterKnife.bind(this, rootView);

        listView.setOnItemClickListener(itemClickListener);
        adapter = new NotificationChannelsListFragment$ChannelsListAdapter(this);
        listView.setAdapter(adapter);
    }

    public void refreshList() {
        // Skipped while unbound or invisible; onHiddenChanged refreshes again when the fragment is
        // shown.
        if (isServiceBound() && isVisible()) adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView so the retained instance drops the old views.
        ButterKnife.unbind(this);
    }
}
