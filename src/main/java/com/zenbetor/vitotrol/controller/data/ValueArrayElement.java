/*
 * A live SensorValue view of one slot of a ValueArray: value and validity are read and written
 * through the owner's arrays by index, while min and max are fixed constants and getIntegerText
 * returns null.
 */
package com.zenbetor.vitotrol.controller.data;

class ValueArrayElement implements SensorValue {
    private int index;
    final ValueArray owner;

    ValueArrayElement(ValueArray owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public float getValue() {
        return owner.values[index];
    }

    @Override
    public void setValue(float value) {
        owner.values[index] = value;
    }

    @Override
    public float getMin() {
        return Float.MIN_VALUE;
    }

    @Override
    public float getMax() {
        return Float.MAX_VALUE;
    }

    @Override
    public String getIntegerText() {
        return null;
    }

    @Override
    public boolean isValid() {
        return owner.valid[index];
    }

    @Override
    public void setEnabled(boolean flag) {
        owner.valid[index] = flag;
    }
}
