package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

/**
 * Simulated variant with heating-pump control enabled, built on a base whose hot water storage reports
 * dual-mode storage.
 */
public class Vitodens300WDualDhwSolarShowcase extends Vitodens300W {

    @Override
    public String getName() {
		return "Vitodens 300-W dual DHW and Solar";
    }

	@Override
    public boolean hasHotWaterStorage() {
        return true;
    }

	@Override
	public boolean hasSolar() {
		return true;
	}
	
    public Vitodens300WDualDhwSolarShowcase(Context context, int coolingControl) {
        // coolingControl is passed to the superclass unchanged.
        super(context, new Vitodens300WDualModeBase(context), coolingControl);
    }
}
