/*
 * Item click listener for the installation list: clicking a row other than the currently selected
 * one makes it the adapter's selected position and redraws the list, while clicking the selected
 * row changes nothing.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.AdapterView;

class InstallationSettingsFragment$1 implements android.widget.AdapterView.OnItemClickListener {

	final InstallationSettingsFragment fragment;

	InstallationSettingsFragment$1(InstallationSettingsFragment settingsFragment) {
		fragment = settingsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.listAdapter.getSelectedPosition() != position) {
			fragment.listAdapter.setSelectedPosition(position);
			fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
