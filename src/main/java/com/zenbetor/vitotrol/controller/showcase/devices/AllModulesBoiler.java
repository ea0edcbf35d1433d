package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.BuildFlags;

public class AllModulesBoiler extends Vitodens300W {

	/**
	 * Passes a FullShowcase catalog in place of the parent's default one.
	 */
	public AllModulesBoiler(final Context context, final int position) {
		super(context, new FullShowcase(context), position);
	}

	@Override
	public String getName() {
		return "All modules";
	}

	/**
	 * Hot water storage and hot water depend on build flags. Every other feature flag is fixed.
	 */
	@Override
	public boolean hasHotWaterStorage() {
		return BuildFlags.isVitotrolPlus();
	}

	@Override
	public boolean hasEnvironmentalHeat() {
		return true;
	}

	/**
	 * Unlike the parent, this enables ventilation, configuration, CO2 savings, gas consumption,
	 * electricity production, energy and Vitotwin.
	 */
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
		return true;
	}

	@Override
	protected boolean hasDrinkingWater() {
		return false;
	}

	@Override
	public boolean supportsConfiguration() {
		return true;
	}

	@Override
	public boolean isConfigured() {
		return false;
	}

	@Override
	public boolean hasFuelCell() {
		return BuildFlags.isVitotrolClassic();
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
	protected boolean hasEnergy() {
		return true;
	}

	@Override
	public boolean hasVitotwin() {
		return true;
	}

	@Override
	public boolean hasBoiler() {
		return true;
	}

	@Override
	public void registerDatabaseCallback() {
	}
}
