package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

public class Vitodens300W extends ShowcaseHeatingController {

	@Override
	public String getDisplayName() {
		return "Vitodens 300-W";
	}

	/**
	 * Defaults to the BoilerShowcase catalog. Subclasses pass their own through the three-argument
	 * constructor.
	 */
	public Vitodens300W(final Context context, final int position) {
		this(context, new BoilerShowcase(context), position);
	}

	public Vitodens300W(final Context context, final ShowcaseCatalog catalog, final int position) {
		super(context, catalog, position);
	}

	/**
	 * Every subclass reports this category unless it overrides the method.
	 */
	@Override
	public String getCategory() {
		return "Showcase";
	}

	/**
	 * Baseline feature set: heating pump control, hot water and auto start on, all optional
	 * features off. Subclasses flip individual flags.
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
		return false;
	}

	@Override
	protected boolean isLegacy() {
		return false;
	}

	@Override
	public boolean isSolarSupported() {
		return false;
	}

	@Override
	public boolean isSolarOptions() {
		return false;
	}

	@Override
	public boolean isEnergyMonitorable() {
		return false;
	}

	@Override
	public boolean isSmartHomeSupported() {
		return false;
	}

	@Override
	public boolean isWeatherSupported() {
		return false;
	}

	@Override
	public boolean isTimerSupported() {
		return false;
	}

	@Override
	protected boolean isPending() {
		return false;
	}

	@Override
	public boolean isAutoStart() {
		return true;
	}

	/**
	 * refresh does nothing here.
	 */
	@Override
	public void refresh() {
	}

	@Override
	public boolean isPrimary() {
		return false;
	}
}
