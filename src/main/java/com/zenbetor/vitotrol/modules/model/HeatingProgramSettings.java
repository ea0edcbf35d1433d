/*
 * Contract for a refreshable heating-circuit view that mixes commands with read-back. Setters push
 * the access mode, heating program, time schedule, date range, holiday program, target value and
 * reading. Getters return the same kinds of values plus room temperatures, status and pump flags.
 * Boolean results are boxed, so a caller that unboxes a null result gets a NullPointerException.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

import java.util.List;

public interface HeatingProgramSettings extends Refreshable {

	public void setState(AccessMode mode);
	
	public Boolean isEnabled();

	public void setProgram(HeatingProgram program);
	
	public void setTimeSlot(TimeProgramSchedule mTimeSlot2);

	public void setRange(DateRange value);

	public void setHolidayProgram(OperatingProgram holidayProgram);

	public LocalizedConfigurationItem getConfiguration();

	public void setTarget(SensorValue currentValue);
	
	/**
	 * Carries the mode and the target value in one call, as an alternative to calling setState and
	 * setTarget one after the other.
	 */
	public void setStateTarget(AccessMode accessMode, SensorValue currentValue);

	public AccessMode getState();

	public void setReading(SensorValue operationInfo);

	public SensorValue getReading();

	/**
	 * Lists the programs a caller can choose from; getProgram returns the one currently in force.
	 */
	public List<HeatingProgram> getPrograms();

	public HeatingProgram getProgram();

	public DateRange getRange();

	public SensorValue getStartValue();

	public OperatingStatus getHeatingInfo();

	public AccessMode getMode();

	public SensorValue getPartyTemp();

	public SensorValue getReducedRoomTemp();

	public SensorValue getRoomTemp();

	public TimeProgramSchedule getTimeSlotValue();

	public Boolean isActive();

	public Boolean isHeatingCircuitPumpOn();
	
	public Boolean isEcotronicHeatingCircuitPumpOn();
	
	public OperatingProgram getHolidayProgram();

}
