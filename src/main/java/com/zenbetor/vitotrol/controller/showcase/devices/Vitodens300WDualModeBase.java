package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.storage.Storage;

/**
 * Keeps the three inherited units; only the hot water storage differs.
 */
public class Vitodens300WDualModeBase extends Vitodens300WHo2bCvucShowcase{

	public Vitodens300WDualModeBase(Context context) {
		super(context);
	}

	@Override
	public Storage createHotWaterStorageModule() {
		// Returns a new dual-mode hot water storage on each call.
		return new Vitodens300WDualModeSystemSetup(this);
	}
}
