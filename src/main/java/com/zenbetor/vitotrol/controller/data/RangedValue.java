/*
 * Holds a float reading together with its allowed minimum, maximum and a validity flag, built from
 * a datapoint record and its current value record. The factories go from a datapoint name through
 * the repository to the record and its value. They then parse each number on its own, falling back
 * to the record's default for anything absent or unparsable.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public class RangedValue implements SensorValue {
    private static final String LOG_TAG = RangedValue.class.getSimpleName();
    private float max;
    private float min;
    private float value;
    /**
     * Starts true and changes only through setEnabled; the factories leave it alone, and equals
     * and hashCode ignore it.
     */
    private boolean valid = true;

    public RangedValue() {}

    public RangedValue(float value, float min, float max) {
        this.value = value;
        this.min = min;
        this.max = max;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public float getMax() {
        return max;
    }

    @Override
    public float getMin() {
        return min;
    }

    /**
     * The cast truncates toward zero, so 21.7 gives "21" and -0.5 gives "0".
     */
    @Override
    public String getIntegerText() {
        return String.valueOf((int) value);
    }

    public static RangedValue fromKey(String dataName, DataRepository resolver) {
        DatapointRecord dataPoint = resolver.getDatapoint(dataName);
        return fromDataPoint(dataPoint, resolver);
    }

    public static RangedValue fromDataPoint(DatapointRecord dataPoint, DataRepository resolver) {
        ValueRecord value = resolver.getDatapointValue(dataPoint);
        return fromDataPointValue(dataPoint, value);
    }

    public static RangedValue fromDataPointValue(DatapointRecord dataPoint, ValueRecord value) {
        // A null record gives a null result.
        RangedValue ret = null;
        if (dataPoint != null) {
            ret = new RangedValue();
            // The default stays 0 unless the record's default text parses, and it then backs
            // value, min and max alike.
            float defaultValue = 0;
            if (dataPoint.getDefaultValue() != null) {
                try {
                    defaultValue = Float.parseFloat(dataPoint.getDefaultValue());
                } catch (NumberFormatException e) {
                    AppLog.errorWithThrowable(LOG_TAG, "NumberFormatException", e);
                }
            }
            try {
                // A value record whose text is null also falls back to the default.
                if ((value != null) && (value.getValue() != null)) {
                    ret.value = value.getFloatValue();
                } else {
                    ret.value = defaultValue;
                }
            } catch (NumberFormatException e) {
                ret.value = defaultValue;
                AppLog.errorWithThrowable(LOG_TAG, "NumberFormatException", e);
            }
            // Each bound parses on its own: with default "20", min "5" and max "abc", the result
            // has min 5 and max 20 after one logged error.
            try {
                ret.min = (dataPoint.getMinimumValue() != null) ? Float.parseFloat(dataPoint.getMinimumValue()) : defaultValue;
            } catch (NumberFormatException e) {
                ret.min = defaultValue;
                AppLog.errorWithThrowable(LOG_TAG, "NumberFormatException", e);
            }
            try {
                ret.max = (dataPoint.getMaximumValue() != null) ? Float.parseFloat(dataPoint.getMaximumValue()) : defaultValue;
            } catch (NumberFormatException e) {
                ret.max = defaultValue;
                AppLog.errorWithThrowable(LOG_TAG, "NumberFormatException", e);
            }
        }
        return ret;
    }

    /**
     * Combines the bit patterns of max, min and value, the same fields equals compares, so equal
     * objects hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(max);
        result = prime * result + Float.floatToIntBits(min);
        result = prime * result + Float.floatToIntBits(value);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RangedValue other = (RangedValue) obj;
        // Comparing bits makes NaN equal to NaN but 0.0 unequal to -0.0, unlike ==.
        if (Float.floatToIntBits(max) != Float.floatToIntBits(other.max))
            return false;
        if (Float.floatToIntBits(min) != Float.floatToIntBits(other.min))
            return false;
        if (Float.floatToIntBits(value) != Float.floatToIntBits(other.value))
            return false;
        return true;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void setEnabled(boolean flag) {
        valid = flag;
    }
}
