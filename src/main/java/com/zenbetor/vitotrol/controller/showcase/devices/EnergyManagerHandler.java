/*
 * Supplies fixed demo energy manager values. refresh writes every field with constants or new
 * ranged values, so repeated calls give the same constants.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDeviceInfoHandler;

/**
 * Demo energy manager values, replaced as a whole on each call to refresh.
 */
class EnergyManagerHandler extends ShowcaseDeviceInfoHandler {

	private final FullShowcase owner;

	EnergyManagerHandler(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.selectedGroup = OperationMode.AUTO_ENERGY_MANAGER_ON;
		this.thresholdLimit = new RangedValue(750, 0, 1000);
		this.lowerLimit = new RangedValue(600, 0, 4000);
		this.upperLimit = new RangedValue(-150, 0, 0);
		this.startValue = new RangedValue(43, 0, 100);
		this.endValue = new RangedValue(40, 0, 100);
		this.position = 80;
		this.size = 8594;
		// groups is taken fresh from OperationMode.getSelectableModes() on each call rather than
		// kept from an earlier one.
		this.groups = OperationMode.getSelectableModes();
	}
}
