package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;

import java.util.Calendar;

/**
 * Demo boiler event values, replaced as a whole on each call to initialize.
 */
class BoilerEventListener extends ShowcaseEventListener {

	private final FullShowcase owner;

	BoilerEventListener(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void initialize() {
		this.supplyLimit = new RangedValue(58, 0, 150);
		this.returnLimit = new RangedValue(45, 10, 90);
		// lastUpdate is the moment initialize runs, so it moves forward on every call.
		this.lastUpdate = Calendar.getInstance().getTime();
		this.offsetTemperature = new RangedValue(12, -40, 40);
		this.pending = false;
		this.elapsed = new Reading(1440f, false);
		this.confirmed = false;
	}
}
