package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;

public class Vitodens333FSettings extends Vitodens300WHo2bCvucShowcase {

	public Vitodens333FSettings(final Context context) {
		super(context);
	}

	/**
	 * Each call builds a new config bound to this catalog. The solar module is absent.
	 */
	@Override
	public Storage createHotWaterStorageModule() {
		return new Vitodens333FConfig(this);
	}

	@Override
	public SolarSettings createSolarModule() {
		return null;
	}
}
