/*
 * Backs ControlSettings with protected fields for the Stirling and auxiliary burner flags, their
 * operating hours and start counts, the Stirling gas use, the top and bottom buffer temperatures,
 * delivered heat for heating and hot water, and a nested SensorSettings. getEnergyCounters hands
 * back that nested object itself, so callers reach the gas, electricity and heat series through
 * its getters, for example those of a MeasureBase subclass.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.StirlingStatus;

/**
 * Read-only. Every getter returns its field directly, except isPowerDemandOn, which reads through
 * the powerDemand data point.
 */
public abstract class StatusBase implements ControlSettings
{
	@Override
	public Boolean isPowerDemandOn()
	{
		// powerDemand has no null check here, so it must be assigned before this is called.
		return powerDemand.getValue();
	}
	
	@Override
	public Boolean isStirlingOn()
	{
		return stirlingOn;
	}
	
	@Override
	public Boolean isAuxiliaryBurnerOn()
	{
		return auxiliaryBurnerOn;
	}
	
	@Override
	public Reading getStirlingOperatingHours()
	{
		return stirlingOperatingHours;
	}
	
	@Override
	public Reading getAuxiliaryBurnerOperatingHours()
	{
		return auxiliaryBurnerOperatingHours;
	}
	
	@Override
	public Integer getStirlingStarts()
	{
		return stirlingStarts;
	}
	
	@Override
	public Integer getAuxiliaryBurnerStarts()
	{
		return auxiliaryBurnerStarts;
	}
	
	@Override
	public Integer getStirlingGasUsed()
	{
		return stirlingGasUsed;
	}
	
	@Override
	public SensorValue getBufferTempTop()
	{
		return bufferTempTop;
	}
	
	@Override
	public SensorValue getBufferTempBottom()
	{
		return bufferTempBottom;
	}
	
	@Override
	public RangedValue getHeatDeliveredHeating()
	{
		return heatDeliveredHeating;
	}
	
	@Override
	public RangedValue getHeatDeliveredDhw()
	{
		return heatDeliveredDhw;
	}
	
	@Override
	public SensorSettings getEnergyCounters()
	{
		// Returns the stored reference, so callers share the same counters object with this
		// instance.
		return energyCounters;
	}
	
	/**
	 * The only field read through another object; isPowerDemandOn returns whatever its getValue
	 * gives.
	 */
	protected BooleanDataPoint powerDemand;
	protected Boolean stirlingOn;
	protected Boolean auxiliaryBurnerOn;
	protected Reading stirlingOperatingHours;
	protected Reading auxiliaryBurnerOperatingHours;
	/**
	 * Boxed Integers, so an unset count returns null rather than zero.
	 */
	protected Integer stirlingStarts;
	protected Integer auxiliaryBurnerStarts;
	protected Integer stirlingGasUsed;
	protected SensorValue bufferTempTop;
	protected SensorValue bufferTempBottom;
	/**
	 * burnerStatus has no getter here, so only subclasses can read it.
	 */
	protected StirlingStatus burnerStatus;
	protected RangedValue heatDeliveredHeating;
	protected RangedValue heatDeliveredDhw;
	protected SensorSettings energyCounters;
}
