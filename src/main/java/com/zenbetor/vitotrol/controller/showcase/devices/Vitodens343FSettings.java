/*
 * Catalog that returns a new Vitodens343FConfig bound to itself on each storage call.
 * createSolarModule is left as inherited.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.storage.Storage;

public class Vitodens343FSettings extends Vitodens300WHo2bCvucShowcase {

	public Vitodens343FSettings(final Context context) {
		super(context);
	}

	@Override
	public Storage createHotWaterStorageModule() {
		return new Vitodens343FConfig(this);
	}
}
