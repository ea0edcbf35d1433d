/*
 * Refreshable contract for a setting with a current and a default value, a writable minimum and
 * maximum, two writable time-program parameters, an enabled switch, and read-only availability and
 * visibility flags. setEnabled takes a primitive boolean, while enabled() returns a Boolean that
 * an implementation may leave null.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public interface SettingsView extends Refreshable
{
	SensorValue defaultValue();
	SensorValue currentValue();
	
	void setSecondaryParameter(TimeProgramSchedule program);
	void setMaxValue(SensorValue value);
	void setEnabled(boolean enabled);
	SensorValue maxValue();
	
	void setPrimaryParameter(TimeProgramSchedule program);
	void setMinValue(SensorValue value);
	SensorValue minValue();
	TimeProgramSchedule primaryParameter();
	
	TimeProgramSchedule secondaryParameter();
	Boolean available();
	Boolean visible();
	Boolean enabled();
}
