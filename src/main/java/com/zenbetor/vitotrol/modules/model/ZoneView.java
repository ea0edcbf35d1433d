/*
 * Refreshable contract for choosing one OperationMode from a list of groups, together with three
 * limits, start and end values, a position, a size and an active flag. setSelectedGroup is its
 * only setter.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;

import java.util.List;

public interface ZoneView extends Refreshable
{
	OperationMode selectedGroup();
	void setSelectedGroup(OperationMode group);
	List<OperationMode> groups();
	
	RangedValue thresholdLimit();
	RangedValue lowerLimit();
	RangedValue upperLimit();
	SensorValue endValue();
	SensorValue startValue();
	Boolean active();
	Integer position();
	Integer size();
}
