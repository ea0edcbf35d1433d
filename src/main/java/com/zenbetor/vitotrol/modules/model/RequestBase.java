package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;

import java.util.Date;

public abstract class RequestBase implements OperatingSettings
{
	@Override
	public SensorValue getBoilerWaterTemp()
	{
		return boilerWaterTemp;
	}
	
	@Override
	public SensorValue getSystemFlowTemp()
	{
		return systemFlowTemp;
	}
	
	@Override
	public SensorValue getFlowTemp()
	{
		return acknowledgedReading;
	}
	
	@Override
	public SensorValue getBufferTemp()
	{
		return confirmedReading;
	}
	
	@Override
	public SensorValue getOutsideTemp()
	{
		return outsideTemp;
	}
	
	@Override
	public Boolean isPumpRunning()
	{
		return pumpRunning;
	}
	
	@Override
	public Boolean isBurnerOn()
	{
		return burnerOn;
	}
	
	@Override
	public Boolean isCompressorOn()
	{
		return compressorOn;
	}
	
	@Override
	public Reading getBurnerHours()
	{
		return burnerHours;
	}
	
	@Override
	public Reading getCompressorHours()
	{
		return compressorHours;
	}
	
	@Override
	public Reading getCompressor2Hours()
	{
		return compressor2Hours;
	}
	
	/**
	 * Acts only when burnerHours is set and active: it is reset, then onBurnerHoursReset runs.
	 * Otherwise nothing happens and the hook is not called.
	 */
	@Override
	public void resetBurnerHours()
	{
		if (burnerHours != null && burnerHours.isActive())
		{
			// reset comes first so the hook sees the counter already reset.
			burnerHours.reset();
			onBurnerHoursReset();
		}
	}
	
	/**
	 * Same pattern as resetBurnerHours, using compressorHours and onCompressorHoursReset.
	 */
	@Override
	public void resetCompressorHours()
	{
		if (compressorHours != null && compressorHours.isActive())
		{
			compressorHours.reset();
			onCompressorHoursReset();
		}
	}
	
	/**
	 * Same pattern as resetBurnerHours, using compressor2Hours and onCompressor2HoursReset.
	 */
	@Override
	public void resetCompressor2Hours()
	{
		if (compressor2Hours != null && compressor2Hours.isActive())
		{
			compressor2Hours.reset();
			onCompressor2HoursReset();
		}
	}
	
	protected abstract void onBurnerHoursReset();
	
	protected abstract void onCompressorHoursReset();
	
	protected abstract void onCompressor2HoursReset();
	
	protected SensorValue boilerWaterTemp;
	protected SensorValue systemFlowTemp;
	protected SensorValue acknowledgedReading;
	protected SensorValue confirmedReading;
	protected Date timestamp;
	protected SensorValue outsideTemp;
	protected Boolean pumpRunning;
	protected Reading burnerHours;
	protected Reading compressorHours;
	protected Reading compressor2Hours;
	protected Boolean burnerOn;
	protected Boolean compressorOn;
	protected RangedValue timeout;
}
