/*
 * A 300-W variant that uses Vitodens300WSettings as its catalog and reports hot water storage but
 * no solar. Its other flags and its version come from Vitodens300W.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitodens300WithoutSolar extends Vitodens300W {

	@Override
	public String getName() {
		return "Vitodens 300-W HO2B without Solar";
	}

	public Vitodens300WithoutSolar(final Context context, final int position) {
		super(context, new Vitodens300WSettings(context), position);
	}

	@Override
	public boolean hasHotWaterStorage() {
		return true;
	}

	@Override
	public boolean hasSolar() {
		return false;
	}
}
