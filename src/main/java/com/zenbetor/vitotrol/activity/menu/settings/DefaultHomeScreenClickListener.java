/*
 * A click adapter for one SettingsFragment, which create wraps. The private constructor admits no
 * other way in.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's default home screen handler.
 */
final class DefaultHomeScreenClickListener implements View.OnClickListener {

	private final SettingsFragment fragment;

	private DefaultHomeScreenClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new DefaultHomeScreenClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		// The clicked view reaches onDefaultHomeScreenClick as given.
		fragment.onDefaultHomeScreenClick(view);
	}

}
