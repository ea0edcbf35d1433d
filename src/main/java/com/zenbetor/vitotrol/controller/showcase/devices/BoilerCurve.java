package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.consumption.SolarGainDemoChart;
import com.zenbetor.vitotrol.modules.model.CurveBase;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

/**
 * Demo curve that is locked and carries its own timer settings.
 */
class BoilerCurve extends CurveBase {

	private final FullShowcase owner;

	BoilerCurve(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.startReading = new RangedValue(19, 5, 95);
		this.endReading = new RangedValue(17, 5, 70);
		this.ratio = 1211f;
		this.locked = true;
		// The settings are created before they are refreshed. Because createTimerSettings is
		// public, an override decides which settings object gets refreshed here.
		this.channels = createTimerSettings();
		this.channels.refresh();
	}

	public TimerSettings createTimerSettings() {
		return new SolarGainDemoChart();
	}
}
