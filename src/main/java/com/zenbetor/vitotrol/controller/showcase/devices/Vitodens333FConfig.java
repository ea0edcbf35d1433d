/*
 * Hot water storage for the 333-F showcase. After the base refresh it sets device type 333-F,
 * monovalent storage and a single 45.0 limit, and it clears the max, target and min values.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;

public class Vitodens333FConfig extends VitodensSystemSetup {

	final Vitodens333FSettings settings;

	public Vitodens333FConfig(final Vitodens333FSettings settings) {
		super(settings);
		this.settings = settings;

	}

	@Override
	public void refresh() {
		// The base refresh runs first, so these assignments replace whatever it set.
		super.refresh();
		status = DeviceType.Vitodens333F;
		mode = StorageType.Monovalent;
		limit = new ValueArray(45.0F);
		maxValue = null;
		target = null;
		minValue = null;
	}
}
