/*
 * Wraps one SettingsFragment as a click listener. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's device setup handler.
 */
final class DeviceSetupClickListener implements View.OnClickListener {

	/**
	 * Held strongly, so the fragment stays reachable while a view keeps this listener.
	 */
	private final SettingsFragment fragment;

	private DeviceSetupClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new DeviceSetupClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onDeviceSetupClick(view);
	}

}
