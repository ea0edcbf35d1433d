/*
 * Bridges View.OnClickListener to SettingsFragment. Create is the only entry point, because the
 * constructor is private.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

/**
 * Each click on the bound view is forwarded unchanged to the fragment's circuit settings handler.
 */
final class CircuitSettingsClickListener implements View.OnClickListener {

	/**
	 * A strong reference, so the fragment stays reachable while any view keeps this listener.
	 */
	private final SettingsFragment fragment;

	private CircuitSettingsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(SettingsFragment fragment) {
		return new CircuitSettingsClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onCircuitSettingsClick(view);
	}

}
