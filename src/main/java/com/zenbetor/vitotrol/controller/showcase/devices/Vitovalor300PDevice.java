/*
 * Describes a Vitovalor 300-P showcase device by answering each capability query of
 * ShowcaseHeatingController with a fixed value. Solar, water heater, fuel cell, boiler, CO2
 * savings, gas consumption and electricity production report true. Ventilation, configuration,
 * drinking water, Vitotwin and energy report false.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

public class Vitovalor300PDevice extends ShowcaseHeatingController {
	public Vitovalor300PDevice(Context context, int index) {
		// Each device gets its own HeatingShowcase built from the same context, and index is
		// forwarded unchanged.
		super(context, new HeatingShowcase(context), index);
	}

	@Override
	public String getName() {
		return "Vitovalor 300-P";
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
	public boolean supportsConfiguration() {
		return false;
	}

	/**
	 * Pairs with supportsConfiguration returning false, so the device never reports itself as
	 * configured.
	 */
	@Override
	public boolean isConfigured() {
		return false;
	}

	@Override
	public boolean hasFuelCell() {
		return true;
	}

	@Override
	public boolean hasCo2Savings() {
		return true;
	}

	@Override
	public boolean hasGasConsumption() {
		return true;
	}

	@Override
	public boolean hasElectricityProduction() {
		return true;
	}

	@Override
	protected boolean hasDrinkingWater() {
		return false;
	}

	@Override
	public boolean hasBoiler() {
		return true;
	}

	@Override
	public void registerDatabaseCallback() {
	}

	@Override
	public boolean hasVitotwin() {
		return false;
	}

	@Override
	protected boolean hasEnergy() {
		return false;
	}
}
