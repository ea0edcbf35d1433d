/*
 * Refreshable read view of a solar circuit's temperatures, flow rate, pump and activity flags and
 * yield, with its history series reached through getTimerSettings.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface SolarSettings extends Refreshable {
	
	public SensorValue getCollectorTemp();

	public SensorValue getStorageTemp();

	public TimerSettings getTimerSettings();

	public Float getFlowRate();

	public Boolean isPumpOn();

	public Boolean isSolarActive();

	public Float getYield();
	
	/**
	 * Returns a primitive, unlike the boxed getters above, so it cannot yield null.
	 */
	public boolean isEnabled();
	
}
