/*
 * Resolves a named datapoint's linked value to an operating state. It returns UNDEFINED when the
 * datapoint, its link or a matching code is missing.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Codes 2 and 5 have no constant, so a device value of either resolves to UNDEFINED, as does -1.
 */
public enum OperationState {
    UNDEFINED(-1),
    OFF(0),
    INIT(1),
    STANDBY(3),
    RUN(4),
    ERROR(6)
    ;

    private static final Map<Integer, OperationState> CODE_MAP = new HashMap<>();
    static {
        for (OperationState status : EnumSet.allOf(OperationState.class)) {
            CODE_MAP.put(status.getCode(), status);
        }
    }

    private static final String TAG = OperationState.class.getSimpleName();

    private final int code;

    OperationState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static OperationState fromDatapoint(final String dataPointName, DataRepository dataRepository) {
        OperationState result = OperationState.UNDEFINED;

        DatapointRecord point = dataRepository.getDatapoint(dataPointName);

        DatapointRecord value = null;

        if (point != null) {
            value = dataRepository.getLinkedDatapoint(point);
        }

        if (value != null) {
            final Integer valueCode = value.getOrderPosObject();

            // get returns null for unknown or null codes, which the next check replaces with
            // UNDEFINED.
            result = CODE_MAP.get(valueCode);

            if (result == null) {
                result = OperationState.UNDEFINED;
            }
        }

        return result;
    }

}
