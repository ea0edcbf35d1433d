/*
 * Holds a user-chosen heating circuit name cached in memory and persisted through subclass hooks.
 * When no name is set, the display name is a localized "heating circuit N" string. N comes from
 * the descriptor's name, or from its flags when the name has no last character.
 */
package com.zenbetor.vitotrol.controller.configuration;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.plus.app.R;

public abstract class HeatingCircuitNameConfiguration implements LocalizedConfigurationItem {

    private String value = null;
    private ValueDescriptor data;

    protected HeatingCircuitNameConfiguration(ValueDescriptor data) {
        this.data = data;
    }

    protected abstract String loadStoredValue();

    protected abstract void saveStoredValue(String value);

    protected abstract void deleteStoredValue();

    public ValueDescriptor getData() {
        return data;
    }

    public void loadValue() {
        this.value = this.loadStoredValue();
    }

    @Override
    public String getDisplayName(Context context) {
        return this.hasValue() ? this.getValue() : this.getDefaultDisplayName(context);
    }

    @Override
    public void setValue(String value) {
        this.value = value;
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
    public boolean hasValue() {
        return this.value != null;
    }

    @Override
    public String getDefaultDisplayName(Context context) {
        // Formats the localized string resource with the derived circuit number.
        return context.getString(R.string.Heating_circuit_with_number, getCircuitNumber());
    }

    // Number from the last character of the name, else the flags value plus one
    private int getCircuitNumber() {
        int n;
        try {
            // getNumericValue returns -1 for a character with no numeric value instead of
            // throwing, so only a null or empty name reaches the fallback. For example, a name
            // ending in '2' gives 2, and an empty name with flags 0 gives 1.
            n = Character.getNumericValue(data.getName().charAt(data.getName().length() - 1));
        } catch (Exception ex) {
            n = data.getFlags() + 1;
        }
        return n;
    }
}
