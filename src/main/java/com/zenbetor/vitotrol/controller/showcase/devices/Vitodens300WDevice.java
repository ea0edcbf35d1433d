package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

/**
 * Always reports as simulated and as pump control. Each instance gets a new Vitodens300WHo2bCvucShowcase.
 */
public class Vitodens300WDevice extends Vitodens300W {

	@Override
	public boolean hasHotWaterStorage() {
		return true;
	}

	@Override
	public String getName() {
		return "Vitodens 300-W HO2B with CVUC";
	}

	public Vitodens300WDevice(Context context, int accessGroups) {
		super(context, new Vitodens300WHo2bCvucShowcase(context), accessGroups);
	}

	@Override
	public boolean hasSolar() {
		return true;
	}

}
