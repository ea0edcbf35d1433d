/*
 * Resolves a named datapoint's linked value to an operation status with a display string. It
 * follows the same path as GridOperationStatus: look up by name, follow the linked value, match
 * the order position. It returns UNDEFINED, not null, when anything is missing.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OperationStatus {

    /**
     * UNDEFINED has no real text resource, so callers must check for it before using getTextResId
     * for display.
     */
    UNDEFINED(-1, -1),
    ALARM(0x23, R.string.OperatingProgram_unknown),
    OFF(0x12f, R.string.Global_off),
    /**
     * OFF and OK reuse the global off and on strings.
     */
    OK(0x133, R.string.Global_on),
    WARNING(0x1c7, R.string.BESS_Information_OperationStatus_Warning);

    private static final Map<Integer, OperationStatus> CODE_MAP = new HashMap<>();

    static {
        for (OperationStatus status : EnumSet.allOf(OperationStatus.class)) {
            CODE_MAP.put(status.getCode(), status);
        }
    }

    private static final String TAG = OperationStatus.class.getSimpleName();
    private final int code;
    private final int textResId;

    OperationStatus(int code, int textResId) {
        this.code = code;
        this.textResId = textResId;
    }

    public int getCode() {
        return code;
    }

    public int getTextResId() {
        return textResId;
    }

    public static OperationStatus fromDatapoint(final String dataPointName, DataRepository dataRepository) {
        OperationStatus result = OperationStatus.UNDEFINED;

        DatapointRecord point = dataRepository.getDatapoint(dataPointName);

        DatapointRecord value = null;

        if (point != null) {
            value = dataRepository.getLinkedDatapoint(point);
        }

        if (value != null) {
            final Integer valueCode = value.getOrderPosObject();

            // Unknown and null codes both miss the table and are replaced with UNDEFINED.
            result = CODE_MAP.get(valueCode);

            if (result == null) {
                result = OperationStatus.UNDEFINED;
            }
        }

        return result;
    }
}
