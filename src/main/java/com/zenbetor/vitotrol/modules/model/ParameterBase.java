/*
 * Backs ParameterView with protected fields. setParameter stores the value before it calls
 * applyParameter, the reverse of the setters in ModeBase, SettingsBase and TimerBase, so the hook
 * already sees the new value through parameter().
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public abstract class ParameterBase implements ParameterView
{
	@Override
	public TimeProgramSchedule parameter()
	{
		return parameter;
	}
	
	@Override
	public void setParameter(TimeProgramSchedule value)
	{
		// Because the field is written first, the new value stays stored even if applyParameter
		// throws.
		parameter = value;
		applyParameter(value);
	}
	
	@Override
	public Integer precision()
	{
		return precision;
	}
	
	@Override
	public Float scale()
	{
		return scale;
	}
	
	@Override
	public Integer step()
	{
		return step;
	}
	
	@Override
	public Float offset()
	{
		return offset;
	}
	
	protected abstract void applyParameter(TimeProgramSchedule value);
	
	protected TimeProgramSchedule parameter;
	protected Integer precision;
	protected Float scale, offset;
	protected Integer step;
}
