/*
 * Module factory for the Vitosolar 300-F demo that keeps the parent's modules but returns a
 * Vitosolar300FConfiguration as the hot-water storage.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.modules.storage.Storage;

public class Vitosolar300FModules extends Vitodens300WHo2bCvucShowcase {

	public Vitosolar300FModules(Context context) {
		super(context);
	}

	@Override
	public Storage createHotWaterStorageModule() {
		return new Vitosolar300FConfiguration(this);
	}

}
