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
	public void initialize() {
		this.booleanPoint = new BooleanDataPoint(true);
		this.enabled = true;
		this.locked = false;
		this.highReading = new Reading(1201f, false);
		this.lowReading = new Reading(349f, false);
		this.firstCount = 154;
		this.secondCount = 27;
		this.thirdCount = 1245;
		this.kilowatts = new RangedValue(7.11f, 0, 0);
		this.peakKilowatts = new RangedValue(12.31f, 0, 0);
		this.highTemperature = new RangedValue(30f, 0, 60);
		this.lowTemperature = new RangedValue(30f, 0, 60);
		// A new refresher is created and initialized on every call, replacing any refresher set
		// earlier.
		refresher = new ModeRefreshRunnable();
		refresher.initialize();
	}
}
