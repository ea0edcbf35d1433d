package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;

/**
 * onPinResult receives the dialog type and the new value. getPinInfo supplies the unit.
 */
public interface PinDialogCallback {
    void onPinResult(TemperatureDialogType type, SensorValue newValue);
    TemperatureUnit getPinInfo();
}
