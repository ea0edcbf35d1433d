/*
 * Resolves where a sensor is fitted from a datapoint's linked record: the record's text is matched
 * against each label first, and its order position against each ordinal second. Missing records,
 * and values that match neither way, are logged and reported as NotAvailable.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public enum SensorLocation {
    NotAvailable("0: Nein"),
    Boiler("1: Am Kessel"),
    MixerModule("2: Am Mischermodul");

    private static final String LOG_TAG = SensorLocation.class.getSimpleName();

    public static final String[] DATAPOINT_NAMES = new String[]{
        "konf_ww_vorhanden_rw"
    };

    private final String label;

    private SensorLocation(String label) {
        this.label = label;
    }


    public String getLabel() {
        return label;
    }

    public static SensorLocation fromDataPoint(DatapointRecord dp, DataRepository resolver) {
        DatapointRecord mode = dp != null ? resolver.getLinkedDatapoint(dp) : null;
        if (mode != null) {
            final String descr = mode.getMinimumValueText();
            // A null order position becomes -1, which matches no ordinal.
            final Integer ordinal = (mode.getOrderPosObject() != null)?mode.getOrderPosObject():-1;
            SensorLocation lastVal = null;
            for (SensorLocation value : SensorLocation.values()) {
                // A label match returns at once, while an ordinal match is only remembered, so a
                // later label match still wins. For example the text "1: am kessel" gives Boiler
                // directly, while other text with order position 2 gives MixerModule after a log
                // entry.
                if (value.getLabel().compareToIgnoreCase(descr) == 0)
                    return value;
                if (value.ordinal() == ordinal)
                    lastVal = value;
            }
            if (lastVal != null) {
                AppLog.error(LOG_TAG, "Enum datapoint with value: " + ordinal +
                        " and description: " + descr + " has been matched to: " + lastVal +
                        " basing on an ordinal value.");
                return lastVal;
            } else
                AppLog.error(LOG_TAG, "Received unsupported enum value: " + descr + " of " +
                        "enum datapoint: " + dp.getName());
        } else {
            AppLog.error(LOG_TAG, "Couldn't find enum value for enum datapoint: " +
                    (dp != null?dp.getName():null));
        }
        return NotAvailable;
    }


}
