/*
 * Lists the two selectable home screen types, heating and electricity, as rows with an icon, a
 * title and a radio check mark. getView reuses a recycled row's holder from its tag or inflates a
 * new row and stores a holder on it. It then fills the row and marks it checked when its type
 * equals the default read from the fragment's settings controller. Each row gets a click listener
 * that sets that default and redraws the list.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter extends BaseAdapter {

	final DefaultHomeScreenSettingsFragment fragment;

	/**
	 * Row order follows this array: position 0 is heating, position 1 is electricity, and getCount
	 * returns its length of 2.
	 */
	private final HomeScreenType[] homeScreenTypes = new HomeScreenType[] {
			HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING,
			HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY
	};

	public DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter(DefaultHomeScreenSettingsFragment settingsFragment) {
		fragment = settingsFragment;
	}

	@Override
	public int getCount() {
		return this.homeScreenTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder holder;
		if (convertView != null) {
			holder = (DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder) convertView.getTag();
		} else {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.default_home_screen_list_item, parent, false);
			holder = new DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$ViewHolder(this, convertView);
			convertView.setTag(holder);
		}

		UiHelper.applyListItemBackground(convertView.getContext(), convertView, position);

		final HomeScreenType homeScreenType = homeScreenTypes[position];
		holder.imageView.setImageResource(homeScreenType.getIconResId());
		holder.checkedTextView.setTypeface(UiHelper.getArialTypeface(convertView.getContext()));
		holder.checkedTextView.setText(homeScreenType.getTitleResId());
		holder.checkedTextView.setCheckMarkDrawable(R.drawable.btn_radio);
		// Read again on every redraw, so after a click changes the default only the new row shows
		// checked.
		holder.checkedTextView.setChecked(homeScreenType == fragment.settingsController.getDefaultHomeScreen());

		convertView.setOnClickListener(new DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter$1(this, homeScreenType));

		return convertView;
	}

}
