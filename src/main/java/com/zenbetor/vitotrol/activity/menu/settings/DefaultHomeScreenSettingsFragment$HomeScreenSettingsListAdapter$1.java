/*
 * Click handler for one home screen row: it remembers the row's type and, on click, makes that
 * type the saved default through the fragment's settings controller, then asks the adapter to
 * redraw so the radio check moves to the clicked row.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;

class DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$1 implements android.view.View.OnClickListener {

	final DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter adapter;
	final HomeScreenType homeScreenType;

	DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$1(
			DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter listAdapter, HomeScreenType type) {
		adapter = listAdapter;
		homeScreenType = type;
	}

	@Override
	public void onClick(View v) {
		// Clicking the row that is already the default does nothing, so there is no needless write
		// or redraw.
		if (homeScreenType != adapter.fragment.settingsController.getDefaultHomeScreen()) {
			adapter.fragment.settingsController.setDefaultHomeScreen(homeScreenType);
			adapter.notifyDataSetChanged();
		}
	}
}
