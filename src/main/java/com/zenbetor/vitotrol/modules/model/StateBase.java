/*
 * Read-only backing for StateView in which every accessor returns a protected field that
 * subclasses fill. Nothing here validates or derives a value, so each result is null until a
 * subclass assigns it. The limits are all RangedValue objects, and priority and count are boxed
 * Integers rather than primitives.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.ValveType;

public abstract class StateBase implements StateView
{
	@Override
	public BoilerModel timer()
	{
		return timer;
	}
	
	@Override
	public BoilerState circuit()
	{
		return circuit;
	}
	
	@Override
	public SensorValue startTime()
	{
		return startTime;
	}
	
	@Override
	public SensorValue endTime()
	{
		return endTime;
	}
	
	@Override
	public RangedValue lowerLimit()
	{
		return lowerLimit;
	}
	
	@Override
	public RangedValue upperLimit()
	{
		return upperLimit;
	}
	
	@Override
	public RangedValue stepLimit()
	{
		return stepLimit;
	}
	
	@Override
	public RangedValue hysteresisLimit()
	{
		return hysteresisLimit;
	}
	
	@Override
	public RangedValue offsetLimit()
	{
		return offsetLimit;
	}
	
	@Override
	public Integer priority()
	{
		return priority;
	}
	
	@Override
	public RangedValue rangeLimit()
	{
		return rangeLimit;
	}
	
	@Override
	public Integer count()
	{
		return count;
	}
	
	protected BoilerModel timer;
	protected BoilerState circuit;
	/**
	 * zone has no accessor in StateView, so only subclasses can read it.
	 */
	protected ValveType zone;
	protected SensorValue startTime;
	protected SensorValue endTime;
	protected RangedValue lowerLimit;
	protected RangedValue upperLimit;
	protected RangedValue stepLimit;
	protected RangedValue hysteresisLimit;
	protected RangedValue offsetLimit;
	/**
	 * Boxed, so an unset priority or count returns null rather than zero.
	 */
	protected Integer priority;
	protected RangedValue rangeLimit;
	protected Integer count;
}
