/*
 * Showcase boiler device with a fixed name and version and fixed feature flags: solar, water
 * heater and boiler are on, and every other flag here is off. The two-argument constructor uses a
 * BoilerShowcase catalog. Subclasses pass their own catalog through the three-argument constructor
 * and override the name and flags.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

public class Vitodens300W extends ShowcaseHeatingController {

	@Override
	public String getName() {
		return "Vitodens 300-W";
	}

	public Vitodens300W(final Context context, final int position) {
		// Every path ends in the three-argument constructor, and only the catalog differs.
		this(context, new BoilerShowcase(context), position);
	}

	public Vitodens300W(final Context context, final ShowcaseCatalog catalog, final int position) {
		super(context, catalog, position);
	}

	@Override
	public String getVersion() {
		return "Showcase";
	}

	@Override
	public boolean hasSolar() {
		return true;
	}

	@Override
	public boolean hasWaterHeater() {
		return true;
	}

	@Override
	public boolean hasVentilation() {
		return false;
	}

	@Override
	protected boolean hasDrinkingWater() {
		return false;
	}

	@Override
	public boolean supportsConfiguration() {
		return false;
	}

	@Override
	public boolean isConfigured() {
		return false;
	}

	/**
	 * Off flags like these are what AllModulesBoiler overrides to turn on.
	 */
	@Override
	public boolean hasFuelCell() {
		return false;
	}

	@Override
	public boolean hasCo2Savings() {
		return false;
	}

	@Override
	public boolean hasGasConsumption() {
		return false;
	}

	@Override
	public boolean hasElectricityProduction() {
		return false;
	}

	@Override
	protected boolean hasEnergy() {
		return false;
	}

	@Override
	public boolean hasBoiler() {
		return true;
	}

	/**
	 * registerDatabaseCallback does nothing here.
	 */
	@Override
	public void registerDatabaseCallback() {
	}

	@Override
	public boolean hasVitotwin() {
		return false;
	}
}
