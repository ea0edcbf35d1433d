/*
 * Operating data whose refresh resets boiler water temperature to 60, outside temperature to 14
 * and the pump to stopped, with a timestamp taken at the moment of the refresh.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseEventListener;

import java.util.Calendar;

/**
 * Operating data returned by createOperatingDataModule; a new instance is created on every call.
 */
class VitovalorModuleFactory$4 extends ShowcaseEventListener {

    final VitovalorModuleFactory factory;

	VitovalorModuleFactory$4(VitovalorModuleFactory vitovalorModuleFactory) {
	    this.factory = vitovalorModuleFactory;
    }

	@Override
	public void refresh() {
		this.boilerWaterTemp = new RangedValue(60.0F, 0.0F, 150.0F);
		// Calendar.getInstance() reads the current time, so timestamp changes on every refresh
		// while the other values stay fixed.
		this.timestamp = Calendar.getInstance().getTime();
		this.outsideTemp = new RangedValue(14.0F, -40.0F, 40.0F);
		this.pumpRunning = false;
		this.timeout = new RangedValue(14.0F, -40.0F, 40.0F);
	}
}
