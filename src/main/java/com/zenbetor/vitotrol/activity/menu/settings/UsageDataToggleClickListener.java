/*
 * Bridges View.OnClickListener to SettingsFragment, and create is its only entry point.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's usage data toggle handler.
 */
final class UsageDataToggleClickListener implements View.OnClickListener {

	private final SettingsFragment fragment;

	private UsageDataToggleClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new UsageDataToggleClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		// The clicked view reaches the handler unchanged. No toggle state is kept here.
		fragment.onUsageDataToggleClick(view);
	}

}
