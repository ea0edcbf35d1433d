/*
 * Broadcast receiver that calls its listener's onRefresh for every intent it gets, without
 * checking the action, so which broadcasts trigger it depends on how it is registered.
 */
package com.zenbetor.vitotrol.controller.maintenance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
	public static final String TAG = RefreshReceiver.class.getSimpleName();
	RefreshListener listener;

	public RefreshReceiver(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onRefresh();
		}
	}
}
