/*
 * A 333-F variant built on Vitodens333FSettings that reports hot water storage and no solar. Its
 * other flags and its version are inherited from Vitodens300W.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitodens333F extends Vitodens300W {

	@Override
	public String getName() {
		return "Vitodens 333-F HO2B";
	}

	public Vitodens333F(final Context context, final int position) {
		super(context, new Vitodens333FSettings(context), position);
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
