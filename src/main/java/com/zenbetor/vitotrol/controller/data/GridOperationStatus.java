/*
 * Maps a grid operation status code from a named datapoint to an enum constant with a display
 * string. fromDatapoint looks up the datapoint by name, follows its linked datapoint and resolves
 * the order position through a table filled at class load. Unlike the boiler enums, it logs
 * nothing: a missing datapoint, a missing link or an unknown code all return UNDEFINED.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Only OFF shows the disconnected text; every other defined status, including waiting and
 * initialization, shows the connected text.
 */
public enum GridOperationStatus {

    /**
     * UNDEFINED's -1 code is in the table and its -1 text id is not a resource, so check for it
     * before resolving text.
     */
    UNDEFINED(-1, -1),
    OFF(0x12f, R.string.BESS_Information_GridOperationStatus_Disconnected),
    WAITING_FOR_VALID_AC_UTILITY_GRID(0x572, R.string.BESS_Information_GridOperationStatus_Connected),
    UTILITY_GRID_CONNECTED(0x5b5, R.string.BESS_Information_GridOperationStatus_Connected),
    WAITING(0x5ba, R.string.BESS_Information_GridOperationStatus_Connected),
    INITIALIZATION(0x6fb, R.string.BESS_Information_GridOperationStatus_Connected),
    GRID_OPERATION_WITHOUT_FEEDBACK(0x887, R.string.BESS_Information_GridOperationStatus_Connected),
    UTILITY_GRID_ENERGY_SAVING(0x888, R.string.BESS_Information_GridOperationStatus_Connected),
    UTILITY_GRID_END_ENERGY_SAVING(0x889, R.string.BESS_Information_GridOperationStatus_Connected),
    UTILITY_GRID_START_ENERGY_SAVING(0x88A, R.string.BESS_Information_GridOperationStatus_Connected),
    UTILITY_GRID_ENERGY_CONSUMPTION_OPTIMIZATION(0xbfc, R.string.BESS_Information_GridOperationStatus_Connected);

    private static final Map<Integer, GridOperationStatus> CODE_MAP = new HashMap<>();

    static {
        for (GridOperationStatus status : EnumSet.allOf(GridOperationStatus.class)) {
            CODE_MAP.put(status.getCode(), status);
        }
    }

    private static final String TAG = GridOperationStatus.class.getSimpleName();
    private final int code;
    private final int textResId;

    GridOperationStatus(int code, int textResId) {
        this.code = code;
        this.textResId = textResId;
    }

    public int getCode() {
        return code;
    }

    public int getTextResId() {
        return textResId;
    }

    public static GridOperationStatus fromDatapoint(final String dataPointName, DataRepository dataRepository) {
        GridOperationStatus result = GridOperationStatus.UNDEFINED;

        DatapointRecord point = dataRepository.getDatapoint(dataPointName);

        DatapointRecord value = null;

        if (point != null) {
            value = dataRepository.getLinkedDatapoint(point);
        }

        if (value != null) {
            final Integer valueCode = value.getOrderPosObject();

            // A null code also misses in the HashMap and falls back to UNDEFINED below.
            result = CODE_MAP.get(valueCode);

            if (result == null) {
                result = GridOperationStatus.UNDEFINED;
            }
        }

        return result;
    }
}
