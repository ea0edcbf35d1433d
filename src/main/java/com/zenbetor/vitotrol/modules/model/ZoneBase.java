/*
 * Backs ZoneView with protected fields. The selected group is the only writable value: it is
 * stored before applySelectedGroup runs, so the hook sees the new value through selectedGroup().
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;

import java.util.List;

public abstract class ZoneBase implements ZoneView
{
	@Override
	public OperationMode selectedGroup()
	{
		return selectedGroup;
	}
	
	@Override
	public void setSelectedGroup(OperationMode value)
	{
		selectedGroup = value;
		applySelectedGroup(value);
	}
	
	@Override
	public List<OperationMode> groups()
	{
		return groups;
	}
	
	@Override
	public RangedValue thresholdLimit()
	{
		return thresholdLimit;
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
	public SensorValue endValue()
	{
		return endValue;
	}
	
	@Override
	public SensorValue startValue()
	{
		return startValue;
	}
	
	@Override
	public Boolean active()
	{
		// Derived rather than stored. Example: a thresholdLimit value of 0 gives false and 1 gives
		// true, while a null thresholdLimit gives false instead of throwing.
		return thresholdLimit != null && thresholdLimit.getValue() > 0;
	}
	
	@Override
	public Integer position()
	{
		return position;
	}
	
	@Override
	public Integer size()
	{
		return size;
	}
	
	protected abstract void applySelectedGroup(OperationMode value);
	
	protected OperationMode selectedGroup;
	protected RangedValue thresholdLimit;
	protected RangedValue lowerLimit;
	protected RangedValue upperLimit;
	protected SensorValue startValue;
	protected SensorValue endValue;
	protected Integer position;
	protected Integer size;
	/**
	 * Starts null, and setSelectedGroup does not check that the chosen group appears in this list.
	 */
	protected List<OperationMode> groups;
}
