/*
 * Backs SettingsView with protected fields. Each setter passes its value to an abstract apply hook
 * and only then stores it, so a hook that throws leaves the previous value visible through the
 * getter. defaultValue, currentValue, available and visible have no setters here and stay null
 * until a subclass assigns them.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public abstract class SettingsBase implements SettingsView
{
	@Override
	public SensorValue defaultValue()
	{
		return defaultValue;
	}
	
	@Override
	public SensorValue currentValue()
	{
		return currentValue;
	}
	
	@Override
	public void setMaxValue(SensorValue value)
	{
		applyMaxValue(value);
		maxValue = value;
	}
	
	@Override
	public void setSecondaryParameter(TimeProgramSchedule parameter)
	{
		applySecondaryParameter(parameter);
		secondaryParameter = parameter;
	}
	
	@Override
	public SensorValue maxValue()
	{
		return maxValue;
	}
	
	@Override
	public void setMinValue(SensorValue value)
	{
		applyMinValue(value);
		minValue = value;
	}
	
	@Override
	public void setPrimaryParameter(TimeProgramSchedule parameter)
	{
		applyPrimaryParameter(parameter);
		primaryParameter = parameter;
	}
	
	@Override
	public SensorValue minValue()
	{
		return minValue;
	}
	
	@Override
	public TimeProgramSchedule primaryParameter()
	{
		return primaryParameter;
	}
	
	@Override
	public TimeProgramSchedule secondaryParameter()
	{
		return secondaryParameter;
	}
	
	@Override
	public Boolean available()
	{
		return available;
	}
	
	@Override
	public Boolean visible()
	{
		return visible;
	}
	
	@Override
	public void setEnabled(boolean value)
	{
		// The primitive argument is boxed for both applyEnabled and the field, so enabled()
		// returns null until the first call and is never null after it.
		applyEnabled(value);
		enabled = value;
	}
	
	@Override
	public Boolean enabled()
	{
		return enabled;
	}
	
	/**
	 * Each hook runs before its field is updated, so inside it the getter still returns the old
	 * value. For example, maxValue() called inside applyMaxValue gives the previous maximum.
	 */
	protected abstract void applyMaxValue(SensorValue value);
	
	protected abstract void applySecondaryParameter(TimeProgramSchedule parameter);
	
	protected abstract void applyEnabled(Boolean value);
	
	protected abstract void applyMinValue(SensorValue value);
	
	protected abstract void applyPrimaryParameter(TimeProgramSchedule parameter);
	
	protected SensorValue defaultValue;
	protected SensorValue currentValue;
	protected SensorValue maxValue;
	protected SensorValue minValue;
	protected TimeProgramSchedule primaryParameter;
	protected TimeProgramSchedule secondaryParameter;
	protected Boolean available;
	protected Boolean visible;
	protected Boolean enabled;
}
