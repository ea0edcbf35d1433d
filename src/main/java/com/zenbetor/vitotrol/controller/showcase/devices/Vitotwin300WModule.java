/*
 * A showcase device that takes everything from Vitodens300W and changes only its display name, the
 * module factory handed to the parent constructor, and the two flags hasEnergy and hasVitotwin,
 * which both return true here.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

/**
 * Showcase Vitotwin 300-W, registered by AbstractShowcaseController. Backed by
 * VitovalorModuleFactory, the catalog of its three circuits, the Stirling unit (built from the
 * electricity parameters) and the electricity values, so both of those are switched on here.
 */
public class Vitotwin300WModule extends Vitodens300W {

	public Vitotwin300WModule(final Context context, final int position) {
		super(context, new VitovalorModuleFactory(context), position);
	}

	@Override
	public String getName() {
		return "Vitotwin 300-W";
	}

	@Override
	protected boolean hasEnergy() {
		return true;
	}

	@Override
	public boolean hasVitotwin() {
		return true;
	}
}
