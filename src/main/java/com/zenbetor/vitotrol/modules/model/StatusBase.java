package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.StirlingStatus;

/**
 * Read-only. Every getter returns its field directly, except isPowerDemandOn, which reads through
 * the availability data point.
 */
public abstract class StatusBase implements ControlSettings
{
	@Override
	public Boolean isPowerDemandOn()
	{
		// availability has no null check here, so it must be assigned before this is called.
		return availability.getValue();
	}
	
	@Override
	public Boolean isStirlingOn()
	{
		return connected;
	}
	
	@Override
	public Boolean isAuxiliaryBurnerOn()
	{
		return ready;
	}
	
	@Override
	public Reading getStirlingOperatingHours()
	{
		return connectRequest;
	}
	
	@Override
	public Reading getAuxiliaryBurnerOperatingHours()
	{
		return syncRequest;
	}
	
	@Override
	public Integer getStirlingStarts()
	{
		return retryCount;
	}
	
	@Override
	public Integer getAuxiliaryBurnerStarts()
	{
		return errorCode;
	}
	
	@Override
	public Integer getStirlingGasUsed()
	{
		return attempts;
	}
	
	@Override
	public SensorValue getBufferTempTop()
	{
		return lastReading;
	}
	
	@Override
	public SensorValue getBufferTempBottom()
	{
		return nextReading;
	}
	
	@Override
	public RangedValue getHeatDeliveredHeating()
	{
		return minLimit;
	}
	
	@Override
	public RangedValue getHeatDeliveredDhw()
	{
		return maxLimit;
	}
	
	@Override
	public SensorSettings getEnergyCounters()
	{
		// Returns the nested SensorSettings object itself, not a copy.
		return controlState;
	}
	
	protected BooleanDataPoint availability;
	protected Boolean connected;
	protected Boolean ready;
	protected Reading connectRequest;
	protected Reading syncRequest;
	protected Integer retryCount;
	protected Integer errorCode;
	protected Integer attempts;
	protected SensorValue lastReading;
	protected SensorValue nextReading;
	protected StirlingStatus statusValue;
	protected RangedValue minLimit;
	protected RangedValue maxLimit;
	protected SensorSettings controlState;
}
