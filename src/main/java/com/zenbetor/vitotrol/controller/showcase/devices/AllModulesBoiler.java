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
	public String getDisplayName() {
		return "All modules";
	}

	/**
	 * Simulation and energy monitoring depend on build flags. Every other feature flag is fixed.
	 */
	@Override
	public boolean isSimulated() {
		return BuildFlags.isVitotrolPlus();
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	/**
	 * Unlike the parent, this enables cooling, solar, smart home, weather, timer, pending and
	 * primary.
	 */
	@Override
	public boolean isHeatingPumpControl() {
		return true;
	}

	@Override
	public boolean isHotWaterSupported() {
		return true;
	}

	@Override
	public boolean isCoolingSupported() {
		return true;
	}

	@Override
	protected boolean isLegacy() {
		return false;
	}

	@Override
	public boolean isSolarSupported() {
		return true;
	}

	@Override
	public boolean isSolarOptions() {
		return false;
	}

	@Override
	public boolean isEnergyMonitorable() {
		return BuildFlags.isVitotrolClassic();
	}

	@Override
	public boolean isSmartHomeSupported() {
		return true;
	}

	@Override
	public boolean isWeatherSupported() {
		return true;
	}

	@Override
	public boolean isTimerSupported() {
		return true;
	}

	@Override
	protected boolean isPending() {
		return true;
	}

	@Override
	public boolean isPrimary() {
		return true;
	}

	@Override
	public boolean isAutoStart() {
		return true;
	}

	@Override
	public void refresh() {
	}
}
