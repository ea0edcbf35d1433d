/*
 * Fills demo electricity consumption in kWh: a day series of 62 values and a month series of 24
 * values, each only while its getter still returns null. Because of that check, the first refresh
 * sets both series and their reference date, and later calls leave them unchanged, including the
 * date.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;

class ElectricityChannels extends ChannelsBase {

	private final FullShowcase owner;

	ElectricityChannels(FullShowcase owner) {
		this.owner = owner;
	}

	// Fills only the series that are not set yet.
	@Override
	public void refresh() {
		// The date is read once, so when both series are filled in one call they carry the same
		// reference moment.
		Calendar date = Calendar.getInstance();
		// This block checks getDaySeries, fills it through setDaySeries, then writes through
		// getDaySeries. It relies on that setter making getDaySeries non-null.
		if (this.getDaySeries() == null) {
			DataSeries s0 =
				new DataSeries(Unit.UNIT_KWH);
			this.setDaySeries(s0);
			float[] d0 = {
				12.98f, 13.70f, 14.59f, 15.13f,
				15.10f, 15.06f, 14.99f, 14.92f,
				14.13f, 15.11f, 15.09f, 15.06f,
				15.05f, 15.10f, 14.91f, 6.72f,
				14.80f, 14.08f, 14.97f, 15.06f,
				15.06f, 14.91f, 15.12f, 15.06f,
				15.04f, 15.03f, 15.00f, 15.07f,
				14.96f, 15.09f, 15.08f, 14.99f,
				14.99f, 14.98f, 15.05f, 14.97f,
				15.06f, 14.87f, 14.84f, 14.73f,
				14.93f, 15.00f, 14.98f, 15.11f,
				15.03f, 14.92f, 15.04f, 14.98f,
				15.08f, 14.89f, 15.01f, 14.96f,
				15.03f, 14.95f, 14.81f, 15.03f,
				14.88f, 15.09f, 15.10f, 15.04f,
				15.02f, 14.95f,
			};
			this.getDaySeries().setSeries(d0);
			this.getDaySeries().setReferenceDate(date);
		}
		// Same pattern as the day block: setMonthSeries must make getMonthSeries non-null before
		// the values and date are written through it.
		if (this.getMonthSeries() == null) {
			DataSeries s1 =
				new DataSeries(Unit.UNIT_KWH);
			this.setMonthSeries(s1);
			float[] d1 = {
				451.98f, 419.3f, 443.0f, 384.0f, 227.0f, 231.0f,
				240.0f, 160.0f, 350.0f, 441.0f, 441.0f, 450.0f,
				473.0f, 404.0f, 447.0f, 410.0f, 232.0f, 226.0f,
				235.0f, 186.0f, 402.0f, 443.0f, 442.0f, 456.0f,
			};
			this.getMonthSeries().setSeries(d1);
			this.getMonthSeries().setReferenceDate(date);
		}
	}
}
