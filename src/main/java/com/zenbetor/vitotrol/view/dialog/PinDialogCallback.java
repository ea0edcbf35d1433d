package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;

/**
 * onTemperatureChosen receives the dialog type and the new value. getTemperatureUnit supplies the
 * unit.
 */
public interface PinDialogCallback {
    void onTemperatureChosen(TemperatureDialogType type, SensorValue newValue);
    TemperatureUnit getTemperatureUnit();
}
