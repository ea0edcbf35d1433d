/*
 * Hot water storage for the 343-F showcase. After the base refresh it sets device type 343-F and
 * dual-mode storage with two limits, and it clears the max, target and min values.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;

public class Vitodens343FConfig extends VitodensSystemSetup {

	final Vitodens343FSettings settings;

	public Vitodens343FConfig(final Vitodens343FSettings settings) {
		super(settings);
		this.settings = settings;

	}

	@Override
	public void refresh() {
		super.refresh();
		status = DeviceType.Vitodens343F;
		mode = StorageType.DualMode;
		// Two limits here, 65.0 then 35.0, where the monovalent configs set one.
		limit = new ValueArray(65.0F, 35.0F);
		maxValue = null;
		target = null;
		minValue = null;
	}
}
