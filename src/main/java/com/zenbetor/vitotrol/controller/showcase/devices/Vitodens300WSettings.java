package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;

public class Vitodens300WSettings extends Vitodens300WHo2bCvucShowcase {

	public Vitodens300WSettings(final Context context) {
		super(context);
	}

	/**
	 * Each call builds a new config bound to this catalog. The solar module is absent.
	 */
	@Override
	public Storage createHotWaterStorageModule() {
		return new Vitodens300WConfig(this);
	}

	@Override
	public SolarSettings createSolarModule() {
		return null;
	}
}
