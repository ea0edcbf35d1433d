/*
 * Supplies fixed demo values for the boiler toggle. refresh overwrites each listed field with the
 * same constants and new value objects, then rebuilds the energy counters. The saved settings
 * given to the constructor go to the parent class, not into a field here.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseToggle;

class BoilerToggle extends ShowcaseToggle {

	private final FullShowcase owner;

	BoilerToggle(FullShowcase owner, ShowcaseSavedSettings savedSettings) {
		// Java requires the super call to come first, so savedSettings reaches the parent before
		// owner is stored.
		super(savedSettings);
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.powerDemand = new BooleanDataPoint(true);
		this.stirlingOn = true;
		this.auxiliaryBurnerOn = false;
		this.stirlingOperatingHours = new Reading(1201f, false);
		this.auxiliaryBurnerOperatingHours = new Reading(349f, false);
		this.stirlingStarts = 154;
		this.auxiliaryBurnerStarts = 27;
		this.stirlingGasUsed = 1245;
		this.bufferTempTop = new RangedValue(7.11f, 0, 0);
		this.bufferTempBottom = new RangedValue(12.31f, 0, 0);
		this.heatDeliveredHeating = new RangedValue(30f, 0, 60);
		this.heatDeliveredDhw = new RangedValue(30f, 0, 60);
		// A new statistics object is created and refreshed on every call, replacing any one set
		// earlier.
		energyCounters = new EnergyStatisticsSettings();
		energyCounters.refresh();
	}
}
