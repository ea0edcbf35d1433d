/*
 * Reuses the installation choice adapter's list but draws each row in the settings style: a system
 * image, the installation's name in the fragment's typeface and an empty value. Rows are recycled
 * through the holder kept in the view's tag. Each row gets a click listener carrying its position,
 * which opens the rename screen.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetor.vitotrol.activity.login.InstallationChoiceFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.List;

class InstallationSettingsFragment$InstallationSettingsListViewAdapter extends InstallationChoiceFragment.InstallationListViewAdapter {


	final InstallationSettingsFragment fragment;

	public InstallationSettingsFragment$InstallationSettingsListViewAdapter(InstallationSettingsFragment settingsFragment, Activity activity, List
			installations) {
		// The installation list is handed to the base adapter and read back by position in
		// getView.
		super(activity, installations, false);
		fragment = settingsFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder holder;

		if (convertView != null) {
			holder = (InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder) convertView.getTag();
		} else {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.image_value_settings_list_item, parent, false);
			holder = new InstallationSettingsFragment$InstallationSettingsListViewAdapter$ViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		UiHelper.applyListItemBackground(convertView.getContext(), convertView, position);

		holder.label.setTypeface(fragment.typeface);
		holder.label.setText(installations.get(position).getName());
		// Cleared on every bind so a recycled row never shows a value left over from its earlier
		// use.
		holder.value.setText("");
		holder.image.setImageResource(R.drawable.image_system);

		convertView.setOnClickListener(new InstallationSettingsFragment$InstallationSettingsListViewAdapter$1(this, position));

		return convertView;
	}

}
