/*
 * Holds an on/off value read from a device enum datapoint and converts it between a boolean and
 * the device's integer encoding. Instances come either from BooleanDataPointBuilder, which parses
 * the initial state, or from the boolean constructor. updateFrom refreshes the value from incoming
 * records, getRawValue produces the integer string to write, and subscribe hands the point to a
 * ValueWriter.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

public class BooleanDataPoint implements DataValue {

    static final String TAG = BooleanDataPoint.class.getSimpleName();

    private String text;
    private int onValue = 1;
    private int offValue = 0;
    private boolean value;
    private boolean valid;

    private ValueWriter subscription;

    protected BooleanDataPoint(BooleanDataPointBuilder builder) {
        text = builder.text;
        onValue = builder.onValue;
        offValue = builder.offValue;
        value = builder.value;
        valid = builder.valid;
    }

    public BooleanDataPoint(boolean value) {
        this.value = value;
        valid = true;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String toString() {
        return Boolean.toString(value);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Equality rests on hashCode, which hashes only the "true"/"false" string. Any two points of
     * this class with the same boolean are therefore equal, whatever their text or encoding.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = true;

        if (this != other) {
            if (other == null) {
                result = false;
            } else if (getClass() != other.getClass()) {
                result = false;
            } else if (hashCode() != other.hashCode()) {
                result = false;
            }
        }

        return result;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getRawValue() {
        // With the default encoding, true gives "1"; after withValues(5, 2) it gives "5".
        return String.valueOf((value) ? onValue : offValue);
    }

    public void subscribe(ControllerRegistry controller, DataRepository dataRepository) {

        // The writer is created on the first call and reused afterwards, so repeated subscriptions
        // apply the same instance.
        if (subscription == null) {
            subscription = new ValueWriter(this);
        }

        subscription.apply(controller, dataRepository);
    }

    @Override
    public void updateFrom(ValueRecord valueRecord) {
        // Any integer other than onValue reads as off, so with onValue 1 a record value of 2 sets
        // false.
        value = valueRecord.getIntValue() == onValue;
    }

    public static BooleanDataPointBuilder builder(DatapointRecord dataPoint, DataRepository converter) {
        return new BooleanDataPointBuilder(dataPoint, converter);
    }

    public static BooleanDataPointBuilder builder(String name, DataRepository dataRepository) {
        DatapointRecord datapoint = dataRepository.getDatapoint(name);

        return builder(datapoint, dataRepository);
    }
}
