/*
 * Vitotwin toggle data. The constructor hands the saved settings to ShowcaseToggle. Refresh fills
 * in fixed Stirling and auxiliary burner figures, buffer temperatures, delivered heat and a new
 * set of energy counters.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseToggle;

/**
 * Toggle built by createVitotwinModule around the saved settings passed to it.
 */
class VitovalorModuleFactory$7 extends ShowcaseToggle {

    final VitovalorModuleFactory factory;

	VitovalorModuleFactory$7(VitovalorModuleFactory factory, ShowcaseSavedSettings settings) {
        super(settings);
        this.factory = factory;
    }

	@Override
	public void refresh() {
		// Power demand and stirlingOn are true while the auxiliary burner is off.
		this.powerDemand = new BooleanDataPoint(true);
		this.stirlingOn = true;
		this.auxiliaryBurnerOn = false;
		this.stirlingOperatingHours = new Reading(Float.valueOf(1201.0F), false);
		this.auxiliaryBurnerOperatingHours = new Reading(Float.valueOf(349.0F), false);
		// 154 Stirling starts and 27 auxiliary burner starts.
		this.stirlingStarts = 154;
		this.auxiliaryBurnerStarts = 27;
		// stirlingGasUsed is a plain int, unlike the Reading-typed operating hours.
		this.stirlingGasUsed = 1245;
		this.bufferTempTop = new RangedValue(7.11F, 0.0F, 0.0F);
		this.bufferTempBottom = new RangedValue(12.31F, 0.0F, 0.0F);
		this.heatDeliveredHeating = new RangedValue(30.0F, 0.0F, 60.0F);
		this.heatDeliveredDhw = new RangedValue(30.0F, 0.0F, 60.0F);
		// A new EnergyStatisticsSettings is created and refreshed on each refresh of this toggle,
		// replacing the previous counters.
		this.energyCounters = new EnergyStatisticsSettings();
		this.energyCounters.refresh();
	}
}
