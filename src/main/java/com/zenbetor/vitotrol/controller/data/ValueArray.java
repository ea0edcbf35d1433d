/*
 * Keeps a growable array of floats with a parallel validity array and one SensorValue view per
 * slot, so single entries can be handed around as sensor values. parseHex builds it from a hex
 * string of fixed-width integers stored low byte first and divided by a scale. The datapoint
 * factories feed it the current value text or the record's default, and parse failures are logged
 * and give an empty array.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Arrays;

public class ValueArray {
    private static final String LOG_TAG = ValueArray.class.getSimpleName();
    /**
     * Package-private so ValueArrayElement can reach the slots directly; the three arrays always
     * share one length.
     */
    boolean[] valid;
    float[] values;
    private SensorValue[] elements;

    /**
     * The varargs array is stored, not copied, so a caller that passes an array shares it with
     * this object.
     */
    public ValueArray(float ... elements) {
        this.values = elements;
        this.valid = new boolean[elements.length];
        this.elements = new ValueArrayElement[elements.length];
        for (int i = 0; i < this.elements.length; i++) {
            this.elements[i] = new ValueArrayElement(this, i);
        }
        // Assume all initial values are valid
        setAllValid(true);
    }

    public void set(int pos,float value,boolean valid) {
        values[pos] = value;
        this.valid[pos] = valid;
    }

    public void setAllValid(boolean valid) {
        for (int i = 0;i < this.valid.length; i++)
            this.valid[i] = valid;
    }

    /**
     * Grows all three arrays by one; existing element views stay usable because they look up the
     * owner's current arrays on every access.
     */
    public void append(float value, boolean valid) {
        int index = values.length;
        values = Arrays.copyOf(values,index+1);
        values[index] = value;
        this.valid = Arrays.copyOf(this.valid,index+1);
        this.valid[index] = valid;
        this.elements = Arrays.copyOf(elements, index+1);
        this.elements[index] = new ValueArrayElement(this, index);
    }

    public void setFromRanged(RangedValue value) {
        if (value != null) {
            // Copies the reading's value and validity, not its range; a null argument adds
            // nothing.
            append(value.getValue(), value.isValid());
        }
    }

    public float[] getValues() {
        return values;
    }

    public SensorValue[] getElements() {
        return elements;
    }

    public int size() { return values.length; }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        for (float d : values) {
            if (buf.length() != 0)
                buf.append(", ");
            buf.append(d).append("f");
        }
        buf.insert(0, "[");
        buf.append("]");
        return buf.toString();
    }

    @Override
    public int hashCode() {
        // Equal arrays render the same text, so equals and hashCode agree; the validity flags play
        // no part in either.
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        return Arrays.equals(values, ((ValueArray)o).values);
    }

    public static ValueArray fromDataPoint(DatapointRecord dataPoint, DataRepository resolver) {
        final int elSize = 2;
        final int occurrences = 10;
        ValueRecord value = resolver.getDatapointValue(dataPoint);
        return fromDataPointValue(dataPoint, value, elSize, occurrences);
    }

    public static ValueArray fromDataPointWithRange(DatapointRecord dataPoint, DataRepository resolver, int elSize, int occurrences) {
        ValueRecord value = resolver.getDatapointValue(dataPoint);
        return fromDataPointValue(dataPoint, value, elSize, occurrences);
    }

    public static ValueArray fromDataPointValue(DatapointRecord dataPoint, ValueRecord value, int elSize, int occurrences) {
        ValueArray ret = null;
        if (dataPoint != null) {
            // With no value record the record's default text is parsed; a null record gives a null
            // result, and fromDataPoint fixes 2-byte elements divided by 10.
            String encoded = (value != null) ? value.getValue() : dataPoint.getDefaultValue();
            ret = parseHex(encoded, elSize, occurrences);
        }
        return ret;
    }

    // Reverses the order of the lowest "size" bytes of the value
    private static int reorderBytes(int value, int size) {
        int rev = 0;
        for (int i = 0; i < size ; i++) {
            // Example for size 2 and value 0xE803: the low byte 0x03 moves to the top and 0xE8 to
            // the bottom, giving 0x03E8.
            rev = rev | (value & 0xff) << ((size-1-i)*8);
            value = value >>> 8;
        }
        return rev;
    }

    public static ValueArray parseHex(String encoded, int elSize, int occurrences) {
        ValueArray ret;
        int charsPerElement = elSize*2;
        try {
            // Each element takes elSize*2 hex characters; a length that is not a multiple, or a
            // null string, ends in the catch below.
            if (encoded.length() % charsPerElement != 0)
                throw new IllegalArgumentException("Length of " +
                        "encoded array should be multiply of " + charsPerElement);
            float[] data = new float[encoded.length() / charsPerElement];
            for (int i = 0, o = 0; o < encoded.length();) {
                int value = (int) Long.parseLong(encoded.substring(o, o+charsPerElement), 16);
                // Continuing the example, "E803" with elSize 2 and occurrences 10 parses to
                // 0xE803, reorders to 1000 and stores 100.0.
                float item = (float)ValueArray.reorderBytes(value, elSize)/occurrences;
                data[i++] = item;
                o+=charsPerElement;
            }
            ret = new ValueArray(data);
        } catch (Throwable e) {
            AppLog.errorWithThrowable(LOG_TAG, "Failed to parse array of floating point " +
                    "values, characters per value: " + charsPerElement + ", base: 16, " +
                    "encoded values: " + encoded, e);
            // On any failure the caller still receives a non-null array with no elements.
            ret = new ValueArray();
            ret.setAllValid(false);
        }
        return ret;
    }

    public static ValueArray ofSize(int length) {
        return new ValueArray(new float[length]);
    }

}
