/*
 * Callbacks from TemperatureStepper for each step, a committed change, or an edit that ends
 * unchanged.
 */
package com.zenbetor.vitotrol.utils;

import com.zenbetor.vitotrol.controller.data.SensorValue;

public interface StepperListener {
    void onValueChanged(int newValue);
    void onCommitted(SensorValue sensorValue);
    void onFinished();
}
