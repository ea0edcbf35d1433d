/*
 * Lists acknowledged messages as history, either for one device or for every device of the active
 * installation. A deviceID argument other than -1, set through newInstance, limits the list to
 * that group and puts the group's name into the title; otherwise all groups are listed. Each
 * rebuild clears historyItems in place, since the adapter holds that list, then adds for each
 * group a header, one row per acknowledged message and a footer, and then notifies the adapter.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.messages.MessageList;
import com.zenbetor.vitotrol.controller.messages.MessageStore;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.FooterItem;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListSection;
import com.zenbetor.vitotrol.view.list.MessageListAdapter;
import com.zenbetor.vitotrol.view.list.MessageListItemHeaderHistory;
import com.zenbetor.vitotrol.view.list.MessageListItemMessageHistory;

import java.util.ArrayList;
import java.util.List;

public class MessagesHistoryFragment extends AbstractBoundFragment {
    public static MessagesHistoryFragment newInstance(boolean showMenuButton, int deviceID) {
        MessagesHistoryFragment f = new MessagesHistoryFragment();
        Bundle b = new Bundle(2);
        b.putInt("deviceID", deviceID);
        b.putBoolean("keyShowMenuButton",showMenuButton);
        f.setArguments(b);
        return f;
    }

	protected MessageListAdapter adapter;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;

	/**
	 * Only the starting capacity of historyItems; nothing here limits how many rows get added.
	 */
	protected final int	historyLimit	= 1000;
	protected List<ListItem<ListSection>> historyItems	= new ArrayList<>(historyLimit);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuVisibility(false);
	}
    @Override
	public int getTitleResId() {
		return R.string.messages_history_screen;
	}

	@Override
	protected void onContentViewCreated(View fragmentView, Bundle savedInstanceState) {
        setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_menu_notifications_history);
        ButterKnife.bind(this, fragmentView);
        adapter = new MessageListAdapter(historyItems);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
	protected void initView() {
		refreshIfConnected();
	}

	@Override
	protected void reloadContent() {
		if (service != null) {
			Module currentInstallation = service.getConfigurationController().getInstallationsController().getActive();
            showMessages(new MessageList(currentInstallation));
		}
	}

	protected void showMessages(MessageStore messages) {
		int deviceId = getRequestedDeviceId();

		// -1 comes back when there are no arguments or no deviceID in them, and it picks the list
		// of all groups.
		if (deviceId != -1) {
			showDevice(messages, deviceId);
		} else {
			addAllGroups(messages);
		}
		adapter.notifyDataSetChanged();
	}

	private void addAllGroups(MessageStore messages) {
		resetItems();
		for (MessageGroup group : messages.getMessages()) {
			addHistoryItems(getActivity(), group, historyItems);
		}
	}

	private void showDevice(MessageStore messages, int deviceId) {
		MessageGroup group = messages.getMessageById(deviceId);
		// When no group has that id, the title and items stay as they were and only the adapter is
		// notified.
		if (group != null) {
			setTitle(UiHelper.appendHistorySuffix(getActivity(), group.getInstallationName()), true);
			resetItems();
			addHistoryItems(getActivity(), group, historyItems);
		}
		adapter.notifyDataSetChanged();
	}

	private void resetItems() {
		if (historyItems == null) {
			historyItems = new ArrayList<>(historyLimit);
    } else {
      historyItems.clear();
    }
	}

	private int getRequestedDeviceId() {
		// getArguments() is null for a fragment created without newInstance, and -1 is returned
		// then.
		return getArguments() != null
				? getArguments().getInt("deviceID", -1)
				: -1;
	}

	private void addHistoryItems(Context context, MessageGroup group, List<ListItem<ListSection>> listItems) {
		listItems.add(new MessageListItemHeaderHistory(group.getInstallationName()));

		// One entry per acknowledged message
		List<Record> messages = group.getAcknowledgedMessages();
		int counter = 0;
		int size = messages.size();
		while (counter < size) {
			Record message = messages.get(counter);
			String date = UiHelper.formatTimeAndDate(context, message.getDate());
			Spanned text = UiHelper.formatWithSubtitle(message.getDescription(), message.getSubtitle());
			String warning;
			int textColor;
			// Urgent messages get the warning label and warning colour; every other message gets
			// the fault label and colour.
			if (message.isUrgent()) {
				warning = context.getString(R.string.Vitobloc_state_warning);
				textColor = context.getResources().getColor(R.color.warning_label);
			} else {
				warning = context.getString(R.string.ErrHistory_tableCell_Labeltext);
				textColor = context.getResources().getColor(R.color.fault_label);
			}
			listItems.add(new MessageListItemMessageHistory(date, warning, textColor, text));
			counter++;
		}
		// This footer is built without a warning flag, unlike the footers on the message list.
		listItems.add(new FooterItem());
	}
}
