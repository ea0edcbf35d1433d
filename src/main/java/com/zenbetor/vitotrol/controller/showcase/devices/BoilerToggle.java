package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseToggle;

/**
 * Demo boiler toggle. The saved settings are passed to the superclass unchanged.
 */
class BoilerToggle extends ShowcaseToggle {

	private final FullShowcase owner;

	BoilerToggle(FullShowcase owner, ShowcaseSavedSettings savedSettings) {
		super(savedSettings);
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.availability = new BooleanDataPoint(true);
		this.connected = true;
		this.ready = false;
		this.connectRequest = new Reading(1201f, false);
		this.syncRequest = new Reading(349f, false);
		this.retryCount = 154;
		this.errorCode = 27;
		this.attempts = 1245;
		this.lastReading = new RangedValue(7.11f, 0, 0);
		this.nextReading = new RangedValue(12.31f, 0, 0);
		this.minLimit = new RangedValue(30f, 0, 60);
		this.maxLimit = new RangedValue(30f, 0, 60);
		// A new statistics object is created and refreshed on every call, replacing any one set
		// earlier.
		controlState = new EnergyStatisticsSettings();
		controlState.refresh();
	}
}
