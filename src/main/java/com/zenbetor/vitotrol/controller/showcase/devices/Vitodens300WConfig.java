/*
 * Hot water storage for the 300-W showcase. After the base refresh it sets device type 300-W,
 * monovalent storage and a single 55.0 limit, and it clears the max, target and min values.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;

public class Vitodens300WConfig extends VitodensSystemSetup {

	final Vitodens300WSettings settings;

	public Vitodens300WConfig(final Vitodens300WSettings settings) {
		super(settings);
		this.settings = settings;

	}

	@Override
	public void refresh() {
		// The base refresh runs first, so these assignments replace whatever it set.
		super.refresh();
		status = DeviceType.Vitodens300W;
		mode = StorageType.Monovalent;
		limit = new ValueArray(55.0F);
		maxValue = null;
		target = null;
		minValue = null;
	}
}
