/*
 * Controls the row for one device's custom name, backed by the DefaultableConfigurationItem of the
 * device at the given position. The checkbox is always hidden. The first label shows the effective
 * value and the second shows the default, which is visible only while a custom value is stored.
 * Both previewName and saveName treat empty text, or text equal to the default, as a reset.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.graphics.Typeface;
import android.view.View;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationItem;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;

final class DeviceNameCell extends CustomNameCell {

    final DeviceNameFragment fragment;
    DefaultableConfigurationItem configuration;

    DeviceNameCell(DeviceNameFragment fragment, int position, Typeface typeface) {
        this.fragment = fragment;
        this.position = position;
        // position indexes fragment.devices at construction, so the list must not shrink between
        // the adapter's count and this call.
        this.configuration = fragment.devices.get(position).getConfiguration();
        this.typeface = typeface;
    }

    final View getView() {
        return view;
    }

    @Override
    protected void updateCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    @Override
    void updateFirstLabel() {
        firstLabel.setTypeface(typeface);
        firstLabel.setText(configuration.getEffectiveValue());
    }

    @Override
    void updateSecondLabel() {
        secondLabel.setTypeface(typeface);
        secondLabel.setText(configuration.getDefaultValue());
        if (configuration.hasValue()) {
            secondLabel.setVisibility(View.VISIBLE);
        } else {
            secondLabel.setVisibility(View.GONE);
        }
    }

    @Override
    void fillEditText() {
        if (configuration.hasValue()) {
            editText.setText(configuration.getValue());
        } else {
            editText.setText(configuration.getDefaultValue());
        }
    }

    @Override
    void saveName(String newValue) {
        // The comparison is exact. With a default of "Boiler", the input "boiler" differs only in
        // case and is stored as a custom value, while "Boiler" resets.
        if (newValue.length() == 0 || newValue.equals(configuration.getDefaultValue())) {
            configuration.reset();
        } else {
            configuration.setValue(newValue);
        }
    }

    @Override
    void previewName(String newValue) {
        // Uses the same test as saveName, so the labels match what saveName will store right
        // after.
        if (newValue.length() == 0 || newValue.equals(configuration.getDefaultValue())) {
            firstLabel.setText(configuration.getDefaultValue());
            secondLabel.setVisibility(View.GONE);
        } else {
            firstLabel.setText(newValue);
            secondLabel.setText(configuration.getDefaultValue());
            secondLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    ConfigurationItem getConfiguration() {
        return configuration;
    }
}
