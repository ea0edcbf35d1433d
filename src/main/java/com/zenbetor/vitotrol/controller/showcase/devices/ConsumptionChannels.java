package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.GregorianCalendar;

/**
 * Demo consumption channel holding eight kWh values.
 */
class ConsumptionChannels extends ChannelsBase {

	private final FullShowcase owner;

	ConsumptionChannels(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		// The series is dated at the moment refresh runs. Unlike the other channel classes
		// here, it always replaces the series instead of filling it only when empty.
		GregorianCalendar date = new GregorianCalendar();
		DataSeries series = new DataSeries(Unit.UNIT_KWH);
		float[] values = {
			5.8f, 10.6f, 11.4f, 10.7f, 8.3f, 9.7f, 8.2f, 10.1f,
		};
		series.setSeries(values);
		series.setReferenceDate(date);
		this.setDaySeries(series);
	}
}
