/*
 * Refreshable read-only contract made of a BoilerModel, a BoilerState, start and end sensor
 * values, five RangedValue limits plus rangeLimit, and two Integer values. It declares no setters,
 * so any writing is left to implementations.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface StateView extends Refreshable
{
	BoilerModel timer();
	BoilerState circuit();
	
	SensorValue startTime();
	SensorValue endTime();
	
	RangedValue lowerLimit();
	RangedValue upperLimit();
	RangedValue stepLimit();
	RangedValue hysteresisLimit();
	RangedValue offsetLimit();
	
	Integer priority();
	RangedValue rangeLimit();
	Integer count();
}
