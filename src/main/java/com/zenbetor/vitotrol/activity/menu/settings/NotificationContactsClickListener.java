/*
 * Adapts clicks into calls on SettingsFragment. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's notification contacts handler.
 */
final class NotificationContactsClickListener implements View.OnClickListener {

	/**
	 * Held strongly, so the fragment stays reachable while a view keeps this listener.
	 */
	private final SettingsFragment fragment;

	private NotificationContactsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new NotificationContactsClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onNotificationContactsClick(view);
	}

}
