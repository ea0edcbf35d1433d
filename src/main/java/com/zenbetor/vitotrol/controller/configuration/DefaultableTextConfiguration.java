/*
 * Caches a text setting in memory and mirrors it to storage through three subclass hooks, falling
 * back to the source device's name when unset. The cache starts null, so getValue returns null
 * until loadValue or setValue is called.
 */
package com.zenbetor.vitotrol.controller.configuration;

import com.zenbetor.vitotrol.modules.device.Device;

/**
 * Combines loadStoredValue() and getDefaultValue() operations
 */
public abstract class DefaultableTextConfiguration implements DefaultableConfigurationItem {

    /**
     * Null means unset; getEffectiveValue then returns the device name.
     */
    private String value = null;
    private Device source;

    public DefaultableTextConfiguration(Device source) {
        this.source = source;
    }

    protected abstract String loadStoredValue();

    protected abstract void saveStoredValue(String value);

    protected abstract void deleteStoredValue();

    public void loadValue() {
        this.value = this.loadStoredValue();
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        // setValue(null) leaves hasValue false like reset, but it calls saveStoredValue instead of
        // deleteStoredValue.
        this.saveStoredValue(value);
    }

    @Override
    public void reset() {
        this.value = null;
        this.deleteStoredValue();
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String getEffectiveValue() {
        return hasValue() ? this.getValue() : this.getDefaultValue();
    }

    @Override
    public boolean hasValue() {
        return this.value != null;
    }

    @Override
    public String getDefaultValue() {
        return this.source.getName();
    }

    public Device getSource() {
        return source;
    }
}
