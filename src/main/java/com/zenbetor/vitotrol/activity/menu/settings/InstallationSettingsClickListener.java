/*
 * A View.OnClickListener around one SettingsFragment. Create is the only way to obtain one,
 * because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's installation settings
 * handler.
 */
final class InstallationSettingsClickListener implements View.OnClickListener {

	/**
	 * A strong reference, so the fragment stays reachable as long as a view holds this listener.
	 */
	private final SettingsFragment fragment;

	private InstallationSettingsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new InstallationSettingsClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onInstallationSettingsClick(view);
	}

}
