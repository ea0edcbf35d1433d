/*
 * Hot-water storage module for the Vitosolar 300-F demo; refresh fills it with fixed showcase
 * status, mode, current value and limits.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;

public class Vitosolar300FConfiguration extends VitodensSystemSetup {

	final Vitosolar300FModules factory;

	public Vitosolar300FConfiguration(Vitosolar300FModules factory) {
		super(factory);
		this.factory = factory;
	}

	@Override
	public void refresh() {
		// The parent refresh runs first so that these assignments override whatever values it
		// sets.
		super.refresh();
		status = DeviceType.Vitosolar300F;
		mode = StorageType.VitosolarCombination;
		current = 38;
		limit = new ValueArray(85f, 65f, 45f, 35f, 21f);
	}

}
