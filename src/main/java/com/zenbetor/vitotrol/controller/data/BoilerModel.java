/*
 * Maps numeric boiler type codes read from the device to enum constants, and groups each sized
 * variant under its base model. fromConnection looks up the "info_kesseltype_r" datapoint and
 * passes it to fromDatapoint. fromDatapoint follows the repository's linked datapoint, takes its
 * order position as the code and resolves it through a lookup table built once when the class
 * loads. A missing datapoint, a missing link or an unknown code is logged and yields Undefined
 * rather than null. getFamily then collapses a variant such as VL300C_18kW to VL300C.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Codes share a high byte per family and count up in the low byte from the base model; for example
 * 0x0400 is VL300C and 0x0403 is VL300C_18kW.
 */
public enum BoilerModel {
    Undefined(-1),

    VL200S(0x0200),
    VL200S_20kW(0x0201),
    VL200S_30kW(0x0202),
    VL200S_40kW(0x0203),
    VL200S_50kW(0x0204),

    VL250S(0x0100),
    VL250S_3(0x0101),
    VL250S_5(0x0102),
    VL250S_6(0x0103),
    VL250S_10(0x0104),

    VL300C(0x0400),
    VL300C_8kW(0x0401),
    VL300C_12kW(0x0402),
    VL300C_18kW(0x0403),
    VL300C_24kW(0x0404),
    VL300C_32kW(0x0405),
    VL300C_40kW(0x0406),
    VL300C_48kW(0x0407),

    VL300H(0x0600),
    VL300H_50kW(0x0601),
    VL300H_60kW(0x0602),
    VL300H_80kW(0x0603),
    VL300H_99kW(0x0604),
    VL300H_101kW(0x0605),
    VL300H_120kW(0x0606),
    VL300H_150kW(0x0607),
    VL300H_220kW(0x0608);

    /**
     * Filled once at class load. Codes must stay unique, because a duplicate would make put()
     * overwrite the earlier constant and hide it from fromCode.
     */
    private static final Map<Integer, BoilerModel> CODE_MAP = new HashMap<>();

    static {
        for (BoilerModel model : EnumSet.allOf(BoilerModel.class)) {
            CODE_MAP.put(model.getCode(), model);
        }
    }

    private static final String TAG = BoilerModel.class.getSimpleName();
    private final int code;

    BoilerModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null, not Undefined, for an absent code, including a null code. fromCode(-1) returns
     * Undefined because its code is in the table.
     */
    public static BoilerModel fromCode(Integer code) {
        return CODE_MAP.get(code);
    }

    public static BoilerModel fromConnection(DataRepository dataRepository) {
        DatapointRecord datapoint = dataRepository.getDatapoint("info_kesseltype_r");

        return fromDatapoint(datapoint, dataRepository);
    }

    public static BoilerModel fromDatapoint(DatapointRecord point, DataRepository dataRepository) {
        BoilerModel model;

        // Skips the repository lookup when no datapoint was found, so a null point falls through
        // to the error branch.
        DatapointRecord value = (point != null) ? dataRepository.getLinkedDatapoint(point) : null;

        if (value != null) {
            final Integer code = value.getOrderPosObject();

            model = fromCode(code);

            if (model != null) {
                return model;
            } else {
                AppLog.error(TAG, "Received unsupported enum value. Enum datapoint: " + point.getName());
            }
        } else {
            AppLog.error(TAG, "Couldn't find enum value for enum datapoint: " + (point != null ? point.getName() : null));
        }

        return Undefined;
    }

    /**
     * Uses explicit case lists rather than the code's high byte, so a new constant must be added
     * here or it will report Undefined.
     */
    public BoilerModel getFamily() {
        BoilerModel result;

        switch (this) {
            case VL200S:
            case VL200S_20kW:
            case VL200S_30kW:
            case VL200S_40kW:
            case VL200S_50kW:
                result = VL200S;
                break;
            case VL250S:
            case VL250S_3:
            case VL250S_5:
            case VL250S_6:
            case VL250S_10:
                result = VL250S;
                break;
            case VL300C:
            case VL300C_8kW:
            case VL300C_12kW:
            case VL300C_18kW:
            case VL300C_24kW:
            case VL300C_32kW:
            case VL300C_40kW:
            case VL300C_48kW:
                result = VL300C;
                break;
            case VL300H:
            case VL300H_50kW:
            case VL300H_60kW:
            case VL300H_80kW:
            case VL300H_99kW:
            case VL300H_101kW:
            case VL300H_120kW:
            case VL300H_150kW:
            case VL300H_220kW:
                result = VL300H;
                break;
            default:
                result = Undefined;
                break;
        }

        return result;
    }
}
