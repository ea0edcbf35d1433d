package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;

import java.util.Calendar;

/**
 * Demo boiler event values, replaced as a whole on each call to refresh.
 */
class BoilerEventListener extends ShowcaseEventListener {

	private final FullShowcase owner;

	BoilerEventListener(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.boilerWaterTemp = new RangedValue(58, 0, 150);
		this.systemFlowTemp = new RangedValue(45, 10, 90);
		// timestamp is the moment refresh runs, so it moves forward on every call.
		this.timestamp = Calendar.getInstance().getTime();
		this.outsideTemp = new RangedValue(12, -40, 40);
		this.pumpRunning = false;
		this.burnerHours = new Reading(1440f, false);
		this.burnerOn = false;
	}
}
