/*
 * Vitosorp 200 demo device: a Vitodens300W built with DemoSettings that reports environmental heat
 * and a fixed display name.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

public class Vitosorp200Showcase extends Vitodens300W {

	public Vitosorp200Showcase(Context context, int version) {
		super(context, new DemoSettings(context), version);
	}

	@Override
	public String getName() {
		return "Vitosorp 200";
	}
	
	@Override
	public boolean hasEnvironmentalHeat() {
		return true;
	}

}
