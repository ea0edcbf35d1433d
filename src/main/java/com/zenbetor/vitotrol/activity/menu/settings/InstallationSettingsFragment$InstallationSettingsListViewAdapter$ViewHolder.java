/*
 * Caches an installation row's image, label and value views, bound once from the inflated row so
 * the adapter can refill a recycled row through the holder stored in its tag.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder {

	final InstallationSettingsFragment$InstallationSettingsListViewAdapter adapter;

	@Bind(R.id.item_image) ImageView image;
	@Bind(R.id.item_label) TextView label;
	@Bind(R.id.item_value) TextView value;

	InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder(
			InstallationSettingsFragment$InstallationSettingsListViewAdapter listAdapter, View view) {
		adapter = listAdapter;
		ButterKnife.bind(this, view);
	}

}
