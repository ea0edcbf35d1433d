/*
 * Backs SolarSettings with protected fields that subclasses fill. Every getter returns its field
 * as stored, except isEnabled, which is derived from the consumption series of the timer settings.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.SensorValue;

public abstract class CurveBase implements SolarSettings
{
	@Override
	public SensorValue getCollectorTemp()
	{
		return startReading;
	}
	
	@Override
	public SensorValue getStorageTemp()
	{
		return endReading;
	}
	
	@Override
	public TimerSettings getTimerSettings()
	{
		return channels;
	}
	
	@Override
	public Float getFlowRate()
	{
		return ratio;
	}
	
	@Override
	public Boolean isPumpOn()
	{
		return locked;
	}
	
	@Override
	public Boolean isSolarActive()
	{
		return inverted;
	}
	
	@Override
	public Float getYield()
	{
		return gain;
	}
	
	@Override
	public boolean isEnabled()
	{
		// Gives true only when channels is non-null and at least one of its day, week, month or
		// year series has data. A null channels gives false instead of throwing.
		return ChannelsHelper.hasActiveChannel(getTimerSettings());
	}
	
	protected SensorValue startReading;
	protected SensorValue endReading;
	protected TimerSettings channels;
	protected Float ratio;
	protected Boolean locked;
	protected Boolean inverted;
	protected Float gain;
	protected SolarSystemType handle;
}
