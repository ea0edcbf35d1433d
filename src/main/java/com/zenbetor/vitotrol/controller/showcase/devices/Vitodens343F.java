/*
 * A 343-F variant built on Vitodens343FSettings that reports both hot water storage and solar. Its
 * other flags and its version follow Vitodens300W.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitodens343F extends Vitodens300W {

	@Override
	public String getName() {
		return "Vitodens 343-F HO2B";
	}

	public Vitodens343F(final Context context, final int position) {
		super(context, new Vitodens343FSettings(context), position);
	}

	@Override
	public boolean hasHotWaterStorage() {
		return true;
	}

	@Override
	public boolean hasSolar() {
		return true;
	}
}
