/*
 * Click handler for a message group's header: it keeps the context and group it was created with
 * and, on each click, passes both and the clicked view to MessagesFragment.openDeviceHistory,
 * which opens that device's history screen.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.content.Context;
import android.view.View;

final class DeviceHistoryClickListener implements View.OnClickListener {
	private final Context context;
	private final MessageGroup group;
	
	private DeviceHistoryClickListener(Context context, MessageGroup group) {
		this.context = context;
		this.group = group;
	}
	public static View.OnClickListener create(Context context, MessageGroup group) {
		return new DeviceHistoryClickListener(context, group);
	}
	
	@Override 
	public void onClick(View v) {
		MessagesFragment.openDeviceHistory(context, group, v);
	}
}
