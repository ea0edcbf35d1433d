/*
 * Click handler built for each installation row; it keeps the row's position and, on click, asks
 * the fragment to open the rename screen for the installation at that index.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

class InstallationSettingsFragment$InstallationSettingsListViewAdapter$1 implements android.view.View.OnClickListener {

	final InstallationSettingsFragment$InstallationSettingsListViewAdapter adapter;
	final int position;

	InstallationSettingsFragment$InstallationSettingsListViewAdapter$1(
			InstallationSettingsFragment$InstallationSettingsListViewAdapter listAdapter, int itemPosition) {
		adapter = listAdapter;
		position = itemPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.openRenameDialog(position);
	}
}
