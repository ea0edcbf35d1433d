/*
 * Vitosolar 300-F demo device: a Vitodens300W built on the Vitosolar300FModules factory that
 * reports hot-water storage and solar as present, with a fixed name.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitosolar300FShowcase extends Vitodens300W {

	public Vitosolar300FShowcase(Context context, int version) {
		super(context, new Vitosolar300FModules(context), version);
	}

	@Override
	public boolean hasHotWaterStorage() {
		return true;
	}

	@Override
	public boolean hasSolar() {
		return true;
	}

	@Override
	public String getName() {
		return "Vitosolar 300-F HO2B";
	}

}
