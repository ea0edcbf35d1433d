/*
 * Host activity for both the message list and a single device's message history. createIntent
 * opens the list with the menu button shown, while MessagesFragment.openDeviceHistory starts this
 * activity with a deviceID extra. createContentFragment reads that extra and picks
 * MessagesFragment when it is missing, read as -1, and MessagesHistoryFragment for any other id.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.content.Context;
import android.content.Intent;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class MessagesActivity extends MenuActivity {
	/**
	 * Create intent to open activity.
	 */
	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, MessagesActivity.class);
		intent.putExtra("keyShowMenuButton", true);
		// CLEAR_TOP together with SINGLE_TOP reuses an instance already in the task and drops the
		// activities above it, rather than stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	protected AbstractBoundFragment createContentFragment() {
		// The history fragment also gets the device id, so it lists only that device's group.
		return getDeviceIdExtra() == -1 ? MessagesFragment
				.newInstance(shouldShowMenuButton()) : MessagesHistoryFragment
				.newInstance(shouldShowMenuButton(), getDeviceIdExtra());
	}
        
	@Override
	public int getTitleResId() {
		return R.string.empty;
	}
	@Override
  protected void onPause() {
	  super.onPause();
	}
	private int getDeviceIdExtra() {
		return getIntent().getIntExtra("deviceID", -1);
	}

	private boolean shouldShowMenuButton() {
		return getIntent().getBooleanExtra(
				"keyShowMenuButton", true);
	}

	@Override
	public void onRefresh() {
		if (maintenanceState.isActive()) {
			showMaintenanceInfo();
		}
	}
}
