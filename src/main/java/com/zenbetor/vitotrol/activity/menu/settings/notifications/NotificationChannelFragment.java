/*
 * Shows and edits the contacts of one notification channel. newInstance stores the channel in the
 * arguments, and onContentViewCreated reads it back, sets the layout, binds the ListView and
 * attaches the contacts adapter and the item click listener. initView later fetches the channels
 * controller from the bound service. refreshList redraws the list while the service is bound and
 * the fragment is visible, which happens on reload and when the fragment is shown again.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

public class NotificationChannelFragment extends AbstractBoundFragment {
    protected static final String TAG = NotificationChannelFragment.class.getSimpleName();

    /**
     * Set in onAttach from the hosting activity, which must implement ContactChangeListener or the
     * cast fails; it is null while detached.
     */
    protected ContactChangeListener listener;

    protected ChannelType channel;
    protected NotificationChannels channelsController;

    protected LanguageAdapter languageAdapter;
    protected NotificationChannelFragment$ContactsListAdapter adapter;
    @SuppressWarnings("unused, NullableProblems")
    @Bind(R.id.listView) ListView listView;
    protected final AdapterView.OnItemClickListener itemClickListener = new NotificationChannelFragment$1(this);

    /**
     * The channel is stored by its enum name in the arguments, so it survives fragment recreation.
     * onContentViewCreated reads it back with valueOf. A null channel is refused here because name() would
     * fail on it.
     */
    public static NotificationChannelFragment newInstance(ChannelType channel) {
        if (channel == null)
            throw new IllegalArgumentException("channel can't be null");

        NotificationChannelFragment fragment = new NotificationChannelFragment();
        Bundle args = new Bundle();
        args.putString("channel", channel.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives activity recreation, so fields such as the controller and channel
        // are kept.
        setRetainInstance(true);
    }

    @Override
    public int getTitleResId() {
        return R.string.notification_channel_screen;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (ContactChangeListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initView() {
        // service is inherited from AbstractBoundFragment; the adapter returns no rows until this
        // field is set.
        channelsController = service.getConfigurationController().getNotificationChannelsController();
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
        channel = ChannelType.valueOf(getArguments().getString("channel"));

        Context context = rootView.getContext();
        languageAdapter = new LanguageAdapter(context);

        setContentLayout(R.layout.notification_channel_fragment, -1);
        setTitle(getString(channel.getLabelResId()), true);
        // Binding fills listView, and it must happen before the listener and adapter below are set
        // on it.
        ButterKnife.bind(this, rootView);

        listView.setOnItemClickListener(itemClickListener);
        adapter = new NotificationChannelFragment$ContactsListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView so the retained fragment does not hold the old view hierarchy.
        ButterKnife.unbind(this);
    }

    public void refreshList() {
        // Refreshes only while bound and visible; a hidden fragment is refreshed by
        // onHiddenChanged when it is shown again.
        if (isServiceBound() && isVisible()) adapter.notifyDataSetChanged();
    }
}
