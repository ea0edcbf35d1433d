/*
 * Field-backed base for MapData, plus a static helper that builds a map of per-line RangedValue
 * entries.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.data.RangedValue;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseMapData implements MapData {
	/**
	 * Only this map is returned by a getter here; the voltage maps and the frequencies stay
	 * protected fields.
	 */
	protected Map<String, RangedValue> generatorCurrents;
	protected Map<String, RangedValue> generatorVoltages;
	protected Map<String, RangedValue> gridVoltages;

	protected RangedValue generatorFrequency;
	protected RangedValue frequency;

	@Override
	public Map<String, RangedValue> getGeneratorCurrents() {
		return generatorCurrents;
	}

	/**
	 * Null lines are skipped, so the map has zero to three entries. TreeMap keeps the keys sorted;
	 * for example, passing only l1 and l3 gives the keys l1 and l3, in that order.
	 */
	public static Map<String, RangedValue> buildLineMap(RangedValue l1, RangedValue l2, RangedValue l3) {
		Map<String, RangedValue> map = new TreeMap<>();
		if(l1 != null) {
			map.put("l1", l1);
		}
		if(l2 != null) {
			map.put("l2", l2);
		}
		if(l3 != null) {
			map.put("l3", l3);
		}
		return map;
	}
}
