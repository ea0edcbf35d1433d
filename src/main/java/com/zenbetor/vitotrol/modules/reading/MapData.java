package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.RangedValue;

import java.util.Map;

/**
 * Per-line generator currents keyed "l1" to "l3".
 */
public interface MapData extends Refreshable {
	Map<String, RangedValue> getGeneratorCurrents();
}
