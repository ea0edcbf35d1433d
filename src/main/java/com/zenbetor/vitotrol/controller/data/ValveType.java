/*
 * Reads the boiler valve configuration from the "konf_kesselventil_rw" datapoint and maps it to a
 * valve kind. fromConnection fetches the datapoint, and fromDatapoint follows its linked datapoint
 * and resolves the order position through a table filled at class load. When the datapoint, the
 * link or a known code is missing, it logs and returns Undefined.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ValveType {
    Electric(0),
    Termal(1),
    Undefined(-1);

    private static final Map<Integer, ValveType> CODE_MAP = new HashMap<>();
    static {
        for (ValveType valveType : EnumSet.allOf(ValveType.class)) {
            CODE_MAP.put(valveType.getCode(), valveType);
        }
    }

    private static final String TAG = ValveType.class.getSimpleName();
    private final int code;

    ValveType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for an absent or null code; code -1 returns Undefined.
     */
    public static ValveType fromCode(Integer code) {
        return CODE_MAP.get(code);
    }

    public static ValveType fromConnection(DataRepository dataRepository) {
        DatapointRecord datapoint = dataRepository.getDatapoint("konf_kesselventil_rw");

        return fromDatapoint(datapoint, dataRepository);
    }

    public static ValveType fromDatapoint(DatapointRecord point, DataRepository dataRepository) {
        ValveType typeId;

        DatapointRecord value = (point != null) ? dataRepository.getLinkedDatapoint(point) : null;

        if (value != null) {
            final Integer code = value.getOrderPosObject();

            typeId = fromCode(code);

            if (typeId != null) {
                return typeId;
            } else {
                // point cannot be null here, since value is only looked up for a non-null point.
                AppLog.error(TAG, "Received unsupported enum value. Enum datapoint: " + point.getName());
            }
        } else {
            AppLog.error(TAG, "Couldn't find enum value for enum datapoint: " + (point != null ? point.getName() : null));
        }

        return Undefined;
    }

}
