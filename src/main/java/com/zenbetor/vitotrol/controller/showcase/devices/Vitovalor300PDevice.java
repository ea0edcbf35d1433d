package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

/**
 * Showcase controller for the Vitovalor 300-P at the given index. Every capability flag below is a
 * constant, so the device's feature set never changes at runtime.
 */
public class Vitovalor300PDevice extends ShowcaseHeatingController {
	public Vitovalor300PDevice(Context context, int index) {
		// Each device instance gets a new HeatingShowcase built from the same context.
		super(context, new HeatingShowcase(context), index);
	}

	@Override
	public String getDeviceName() {
		return "Vitovalor 300-P";
	}

	@Override
	public String getDeviceCategory() {
		return "Showcase";
	}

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
	public boolean isSolarSupported() {
		return false;
	}

	@Override
	public boolean isSolarOptions() {
		return false;
	}

	@Override
	public boolean isEnergyMonitorable() {
		return true;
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
	protected boolean supportsExtendedModes() {
		return false;
	}

	@Override
	public boolean supportsBoilerProgram() {
		return true;
	}

	/**
	 * Does nothing, so a reset leaves this device's state unchanged.
	 */
	@Override
	public void onReset() {
	}

	@Override
	public boolean supportsWeatherCompensation() {
		return false;
	}

	@Override
	protected boolean supportsSmartGrid() {
		return false;
	}
}
