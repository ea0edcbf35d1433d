/*
 * Refreshable view of one program's settings. It reads and writes a target value, a time-slot
 * schedule and a date range, and it only reads the ventilation status and the current heating
 * program.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public interface ProgramSettings extends Refreshable {

	public SensorValue getTarget();

	/**
	 * This interface has a get/set pair for the target, time slot and range, while schedule and
	 * program are get-only.
	 */
	public void setTarget(SensorValue currentValue);
	
	public void setTimeSlot(TimeProgramSchedule mTimeSlot);

	public void setRange(DateRange value);

	public TimeProgramSchedule getTimeSlot();

	public DateRange getRange();

	public VentilationStatus getSchedule();

	public HeatingProgram getProgram();

}
