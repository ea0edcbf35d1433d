/*
 * Turns the maintenance-countdown datapoint into one of eight ordered choices, each with a shared
 * title resource and its own label resource. Lookup goes from a fixed datapoint name through the
 * repository's linked record to that record's order position, which is used as an index into the
 * constants. A missing record or an out-of-range position is logged and becomes Undefined.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum MaintenanceCountdown {

    Undefined(R.string.Maintenancecountdown_na),
    Immediately(R.string.Maintenancecountdown_immediately),
    In4Weeks(R.string.Maintenancecountdown_in4weeks),
    In2Months(R.string.Maintenancecountdown_in2months),
    In3Months(R.string.Maintenancecountdown_in3months),
    In4Months(R.string.Maintenancecountdown_in4months),
    In5Months(R.string.Maintenancecountdown_in5months),
    In6Months(R.string.Maintenancecountdown_in6months);

    private static final String LOG_TAG = MaintenanceCountdown.class.getSimpleName();
    /**
     * Keyed by ordinal: EnumSet iterates in declaration order, so the counter in the static block
     * matches each constant's ordinal, and for example 3 maps to In2Months.
     */
    private static final Map<Integer, MaintenanceCountdown> BY_ORDINAL = new HashMap<Integer, MaintenanceCountdown>();

    private int titleRes = -1;
    private int labelRes = -1;

    static {
        int enumOrdinal = 0;
        EnumSet<MaintenanceCountdown> enums = EnumSet.allOf(MaintenanceCountdown.class);
        for (MaintenanceCountdown enumValue : enums) {
            BY_ORDINAL.put(enumOrdinal, enumValue);
            enumOrdinal++;
        }
    }

    MaintenanceCountdown(int labelRes) {
        this.titleRes = R.string.Maintenancecountdown_fcu_title;
        this.labelRes = labelRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public static MaintenanceCountdown fromResolver(DataRepository resolver) {
        DatapointRecord dataPoint = resolver.getDatapoint("info_zustand_wartung_fcu_r");
        return fromDataPoint(dataPoint, resolver);
    }

    /**
     * Returns null for a null index or one outside 0..7, which fromDataPoint turns into Undefined.
     */
    public static MaintenanceCountdown fromIndex(Integer orderNumber) {
        return BY_ORDINAL.get(orderNumber);
    }

    public static MaintenanceCountdown fromDataPoint(DatapointRecord dp, DataRepository resolver) {
        // A null dp skips the repository and takes the not-found branch, which logs a null name.
        DatapointRecord dataPoint = dp != null ? resolver.getLinkedDatapoint(dp) : null;
        if (dataPoint != null) {
            Integer ordNo = dataPoint.getOrderPosObject();
            MaintenanceCountdown result = fromIndex(ordNo);
            if (result != null)
                return result;
            else
                AppLog.error(LOG_TAG, "Received unsupported enum value of enum datapoint: " + dp.getName());
        } else {
            AppLog.error(LOG_TAG, "Couldn't find enum value for enum datapoint: " + (dp != null ? dp.getName() : null));
        }
        return Undefined;
    }

}
