/*
 * Turns clicks into calls on SettingsFragment. The private constructor leaves create as the only
 * way in.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's info handler.
 */
final class InfoClickListener implements View.OnClickListener {

	private final SettingsFragment fragment;

	private InfoClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new InfoClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		// The clicked view is passed on unchanged.
		fragment.onInfoClick(view);
	}

}
