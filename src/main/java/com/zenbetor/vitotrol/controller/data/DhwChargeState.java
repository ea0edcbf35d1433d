/*
 * Maps the numeric order position of a linked datapoint to a hot-water charge state, falling back
 * to UNDEFINED whenever the datapoint, its link or the code is missing or unknown.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DhwChargeState {
	UNDEFINED(-1), OFF(303), ON(308), CHARGING(2289), DISCHARGING(2290), DEFAULT(2424);

	private static final String TAG = DhwChargeState.class.getSimpleName();
	private static final Map<Integer, DhwChargeState> codeMap = new HashMap<>();
	private final int code;

	static {
		// Static fields are set up after the constants exist, so every code is registered here,
		// including -1 for UNDEFINED.
		for (DhwChargeState item : EnumSet.allOf(DhwChargeState.class)) {
			codeMap.put(item.getCode(), item);
		}
	}

	DhwChargeState(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public static DhwChargeState fromParameter(String parameterName, DataRepository registry) {
		DhwChargeState chargeState = UNDEFINED;
		DatapointRecord pointInfo = null;
		DatapointRecord pointValue = null;
		pointInfo = registry.getDatapoint(parameterName);
		if (pointInfo != null) {
			pointValue = registry.getLinkedDatapoint(pointInfo);
		}
		if (pointValue != null) {
			// A position of 2289 gives CHARGING; an unlisted code such as 1, or a null position,
			// gives null here and UNDEFINED below.
			Integer keyCode = pointValue.getOrderPosObject();
			chargeState = codeMap.get(keyCode);
			if (chargeState == null) {
				chargeState = UNDEFINED;
			}
		}
		return chargeState;
	}
}
