/*
 * Holds the icon and the checkable title of one inflated home screen row, found once when the
 * holder is built so the adapter can reuse them when the row view is recycled.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder {
	
	final DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter adapter;

	@Bind(R.id.imageView) ImageView imageView;
    @Bind(R.id.checkedTextView) CheckedTextView checkedTextView;

	DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder(
			DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter listAdapter, View view) {
		adapter = listAdapter;
		ButterKnife.bind(this, view);
	}

}
