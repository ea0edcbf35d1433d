package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

/**
 * Shares the Vitodens300WHo2bCvucShowcase data with Vitodens300WDevice. Only the display name differs.
 */
public class Vitodens200WDevice extends Vitodens300W {

	@Override
	public boolean hasHotWaterStorage() {
		return true;
	}

	@Override
	public String getName() {
		return "Vitodens 200-W";
	}

	public Vitodens200WDevice(Context context, int accessGroups) {
		super(context, new Vitodens300WHo2bCvucShowcase(context), accessGroups);
	}

	@Override
	public boolean hasSolar() {
		return true;
	}

}
