package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDeviceInfoHandler;

/**
 * Demo energy manager values, replaced as a whole on each call to initialize.
 */
class EnergyManagerHandler extends ShowcaseDeviceInfoHandler {

	private final FullShowcase owner;

	EnergyManagerHandler(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void initialize() {
		this.operationMode = OperationMode.AUTO_ENERGY_MANAGER_ON;
		this.maxPower = new RangedValue(750, 0, 1000);
		this.targetPower = new RangedValue(600, 0, 4000);
		this.offsetPower = new RangedValue(-150, 0, 0);
		this.lowerSoc = new RangedValue(43, 0, 100);
		this.upperSoc = new RangedValue(40, 0, 100);
		this.priority = 80;
		this.deviceCode = 8594;
		// The selectable modes come from OperationMode, not from a list kept in this class.
		this.selectableModes = OperationMode.getSelectableModes();
	}
}
