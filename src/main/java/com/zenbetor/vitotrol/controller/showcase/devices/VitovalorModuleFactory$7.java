package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseToggle;

/**
 * Toggle built by createGatewayRequest around the saved settings passed to it.
 */
class VitovalorModuleFactory$7 extends ShowcaseToggle {

    final VitovalorModuleFactory factory;

	VitovalorModuleFactory$7(VitovalorModuleFactory factory, ShowcaseSavedSettings settings) {
        super(settings);
        this.factory = factory;
    }

	@Override
	public void refresh() {
		this.switchPoint = new BooleanDataPoint(true);
		this.enabledFlag = true;
		this.lockedFlag = false;
		this.readingA = new Reading(Float.valueOf(1201.0F), false);
		this.readingB = new Reading(Float.valueOf(349.0F), false);
		// Runtime of 154 hours and 27 minutes.
		this.hours = 154;
		this.minutes = 27;
		this.total = 1245;
		this.rangeA = new RangedValue(7.11F, 0.0F, 0.0F);
		this.rangeB = new RangedValue(12.31F, 0.0F, 0.0F);
		this.rangeC = new RangedValue(30.0F, 0.0F, 60.0F);
		this.rangeD = new RangedValue(30.0F, 0.0F, 60.0F);
		// The statistics object is created and then refreshed immediately, so it already holds its
		// values when this method returns.
		this.statistics = new EnergyStatisticsSettings();
		this.statistics.refresh();
	}
}
