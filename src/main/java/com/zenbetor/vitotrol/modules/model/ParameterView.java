/*
 * Refreshable view of one time-program parameter with its numeric metadata. The parameter is the
 * only writable member; precision, scale, step and offset are read-only.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public interface ParameterView extends Refreshable
{
	TimeProgramSchedule parameter();
	void setParameter(TimeProgramSchedule parameter);
	
	Integer precision();
	Float scale();
	Integer step();
	Float offset();
}
