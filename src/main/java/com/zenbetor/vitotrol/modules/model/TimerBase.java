/*
 * Backs ProgramSettings with protected fields. The target reading, time slot and date range are
 * writable, and each setter hands its value to an abstract hook before storing it. The schedule
 * and program are read-only fields that subclasses fill.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public abstract class TimerBase implements ProgramSettings
{
	@Override
	public SensorValue getTarget()
	{
		return reading;
	}
	
	@Override
	public void setTarget(SensorValue value)
	{
		// Inside applyReading, getTarget() still returns the previous value, because the field is
		// written only after the hook returns. If the hook throws, the old value is kept.
		applyReading(value);
		reading = value;
	}
	
	@Override
	public TimeProgramSchedule getTimeSlot()
	{
		return parameter;
	}
	
	@Override
	public void setTimeSlot(TimeProgramSchedule value)
	{
		applyParameter(value);
		parameter = value;
	}
	
	@Override
	public DateRange getRange()
	{
		return programSettings;
	}
	
	@Override
	public void setRange(DateRange value)
	{
		applyHolidayRange(value);
		programSettings = value;
	}
	
	@Override
	public VentilationStatus getSchedule()
	{
		return schedule;
	}
	
	@Override
	public HeatingProgram getProgram()
	{
		return program;
	}
	
	protected abstract void applyReading(SensorValue value);
	
	protected abstract void applyParameter(TimeProgramSchedule value);
	
	protected abstract void applyHolidayRange(DateRange value);
	
	protected SensorValue reading;
	protected TimeProgramSchedule parameter;
	protected DateRange programSettings;
	protected VentilationStatus schedule;
	protected HeatingProgram program;
}
