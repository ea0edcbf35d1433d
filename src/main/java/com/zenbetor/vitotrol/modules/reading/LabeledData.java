/*
 * Refreshable contract that exposes a pair of SensorValue readings named first and second.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface LabeledData extends Refreshable {
	SensorValue getFirst();
	SensorValue getSecond();
}
