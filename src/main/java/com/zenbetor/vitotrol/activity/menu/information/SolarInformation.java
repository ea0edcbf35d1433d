/*
 * Builds the solar section of the information list from a SolarSettings snapshot and opens
 * SolarActivity from its chart row. fillItems first appends a clickable energy-chart link when
 * solar is enabled. It then adds collector and storage temperatures in the account's unit, two
 * on/off flags, an hours value and a kilowatt-hour yield, skipping each value whose getter returns
 * null. SolarClickListener calls back into openSolarActivity.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.activity.menu.SolarActivity;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class SolarInformation {
	/**
	 * A null solar or accountSettings leaves items untouched. Otherwise the list is cleared first,
	 * so when solar is disabled and every getter returns null the list ends up empty.
	 */
	public static void fillItems(Context context, AccountSettings accountSettings, SolarSettings solar, List<ListItem<ListItemType>> items) {
		if (solar == null || accountSettings == null) {
			return;
		}
		if (items == null) {
			items = new ArrayList<>();
		}

		items.clear();

		if (solar.isEnabled()) {
			items.add(ListItemFactory.createClickable(R.drawable.info_solar_chart, R.string.Solar_energy,
					SolarClickListener.create(context)));
		}
		SensorValue resource = solar.getCollectorTemp();
		if (resource != null) {
			items.add(ListItemFactory.createOneLine(R.string.Collector_temperature, accountSettings.getTemperatureUnit().format(resource)));
		}
		resource = solar.getStorageTemp();
		if (resource != null) {
			items.add(ListItemFactory.createOneLine(R.string.SolarInfo_hot_water_solar, accountSettings.getTemperatureUnit().format(resource)));
		}

		Boolean bool = solar.isPumpOn();
		if (bool != null) {
			items.add(ListItemFactory.createOneLine(R.string.SolarInfo_solar_pump, UiHelper.getOnOffText(context, bool)));
		}

		bool = solar.isSolarActive();
		if (bool != null) {
			items.add(ListItemFactory.createOneLine(R.string.SolarInfo_solar_reheat_suppression, UiHelper.getOnOffText(context, bool)));
		}

		// flow holds both Float values in turn; the first is formatted as hours and the second as
		// kilowatt-hours.
		Float flow = solar.getFlowRate();
		if (flow != null) {
			items.add(ListItemFactory.createOneLine(R.string.GenerallInfo_hours_of_operation,
					UiHelper.formatHours(flow)));
		}

		flow = solar.getYield();
		if (flow != null) {
			items.add(ListItemFactory.createOneLine(R.string.Solar_energy,
					UiHelper.formatKilowattHours(flow)));
		}

	}

	/**
	 * The clicked view is not used; only the context is needed to start the activity.
	 */
	static void openSolarActivity(final Context context, final View v) {
		final Intent intent = new Intent(context, SolarActivity.class);
		context.startActivity(intent);
	}
}
