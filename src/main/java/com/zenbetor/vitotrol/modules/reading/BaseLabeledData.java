/*
 * Field-backed base for LabeledData: subclasses set first and second, and the getters return them
 * as stored, possibly null.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.data.SensorValue;

public abstract class BaseLabeledData implements LabeledData {
    protected SensorValue first;
    protected SensorValue second;

    @Override
    public SensorValue getFirst() {
        return first;
    }

    @Override
    public SensorValue getSecond() {
        return second;
    }
}
