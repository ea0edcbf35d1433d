/*
 * Builds the hot-water rows of the information list and opens the time-program screens those rows
 * link to. fillItems reads the hot-water SettingsView from the ModuleHub and appends rows in a
 * fixed order: two clickable program links, the current temperature, three on/off flags and, on
 * classic builds, a second temperature. Any row whose value is null is left out. The click
 * listeners created here call back into openDhwTimeProgram or openDhwCirculationProgram. Both
 * share createTimeProgramIntent and differ only in the TimeProgramType they pass.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class DhwInformation {
	/**
	 * When hub or accountSettings is null this returns without touching items, so the caller's
	 * earlier rows stay. Example: a hot-water view with only currentValue set and enabled false
	 * yields two rows, the formatted temperature and the off text for the operating program.
	 */
	public static void fillItems(Context context, AccountSettings accountSettings, ModuleHub hub, List<ListItem<ListItemType>> items) {
		if (hub == null || accountSettings == null) {
			return;
		}
		if (items == null) {
			items = new ArrayList<>();
		}

		// Rows are rebuilt from scratch on each call, so calling again does not duplicate entries.
		items.clear();

		SettingsView dhw = hub.getDhw();
		if (dhw != null) {
			SensorValue resource = null;
			if (dhw.primaryParameter() != null) {
				items.add(ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.DHW_time_program, DhwTimeProgramClickListener.create(context)));
			}
			if (dhw.secondaryParameter() != null) {
				items.add(ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.DHW_circulation_program, DhwCirculationClickListener.create(context)));
			}
			resource = dhw.currentValue();
			if (resource != null) {
				items.add(ListItemFactory.createOneLine(R.string.HotWaterInfo_hot_water_temperature, accountSettings.getTemperatureUnit().format(resource)));
			}
			Boolean bool = dhw.visible();
			if (bool != null) {
				items.add(ListItemFactory.createOneLine(R.string.HotWaterInfo_storage_pump, UiHelper.getOnOffText(context, bool)));
			}
			bool = dhw.available();
			if (bool != null) {
				items.add(ListItemFactory.createOneLine(R.string.HotWaterInfo_circuit_pump, UiHelper.getOnOffText(context, bool)));
			}
			bool = dhw.enabled();
			if (bool != null) {
				items.add(ListItemFactory.createOneLine(R.string.Dhw_operating_program, UiHelper.getOnOffText(context, bool)));
			}
			if (BuildFlags.isVitotrolClassic()) {
				resource = dhw.defaultValue();
				if (resource != null) {
					items.add(ListItemFactory.createOneLine(R.string.HotWaterInfo_hot_water_temperature_5b, accountSettings.getTemperatureUnit().format(resource)));
				}
			}
		}

	}

	static void openDhwTimeProgram(final Context context, final View v) {
		context.startActivity(createTimeProgramIntent(context, TimeProgramType.TIME_PROGRAM_DHW));
	}

	static void openDhwCirculationProgram(final Context context, final View v) {
		context.startActivity(createTimeProgramIntent(context, TimeProgramType.TIME_PROGRAM_DHW_CIRCULATION));
	}

	static Intent createTimeProgramIntent(final Context context, final TimeProgramType timeProgramType) {
		Intent intent = new Intent(context, TimeProgramInformationActivity.class);
		intent.putExtra("timeProgramType", timeProgramType);
		return intent;
	}
}
