/*
 * Maps the sensor fault text of a linked datapoint onto a fixed set of states by case-insensitive
 * label match, with Unknown as the fallback.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;

public enum ErrorState {
    OK("OK"),
    ShortCircuit("Kurzschluss"),
    Disconnected("Unterbrechung"),
    ReferenceError("Referenzfehler"),
    NotFound("Nicht vorhanden"),
    Unknown("");

    private final String label;

    private ErrorState(String label) {
        this.label = label;
    }
    
    /**
     * Unknown counts as OK, so a missing or unmatched datapoint is not reported as a fault.
     */
    public boolean isOk() {
        return (this == OK) || (this == Unknown);
    }

    public static ErrorState fromKey(String dataName, DataRepository resolver) {
        DatapointRecord dp = resolver.getDatapoint(dataName);
        return fromDataPoint(dp, resolver);
    }

    public static ErrorState fromDataPointValue(DatapointRecord value) {
        ErrorState ret = Unknown;
        // Only the linked record's minimum-value text is compared, and a null record or null text
        // leaves Unknown. The first label in declaration order that matches wins.
        if ((value != null) && (value.getMinimumValueText() != null)) {
            String description = value.getMinimumValueText();
            for (ErrorState state : ErrorState.values())
                if (description.equalsIgnoreCase(state.label)) {
                    ret = state;
                    break;
                }
        }
        return ret;
    }

    public static ErrorState fromDataPoint(DatapointRecord dp, DataRepository resolver) {
            return (dp == null)?Unknown:fromDataPointValue(resolver.getLinkedDatapoint(dp));
    }
}
