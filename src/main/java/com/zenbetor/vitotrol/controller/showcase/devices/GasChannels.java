/*
 * Supplies a demo gas year series of two values in cubic meters, built only by a refresh that
 * finds getYearSeries null.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;

class GasChannels extends ChannelsBase {

	private final FullShowcase owner;

	GasChannels(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		if (this.getYearSeries() == null) {
			// The date is read inside the check, so calls that find the series already set do no
			// work.
			Calendar date = Calendar.getInstance();
			DataSeries s4 =
				new DataSeries(Unit.UNIT_CUBE_METERS);
			this.setYearSeries(s4);
			float[] d4 = {
				1493.9525f,
				1575.8953f,
			};
			this.getYearSeries().setSeries(d4);
			this.getYearSeries().setReferenceDate(date);
		}
	}
}
