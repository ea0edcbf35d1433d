package com.zenbetor.vitotrol.controller.data;

import java.io.Serializable;

/**
 * A value with range and integer text. If isValid is false, TemperatureUnit prints "---".
 */
public interface SensorValue extends Serializable {
  float getValue();
  void setValue(float value);
  void setEnabled(boolean enabled);
  float getMin();
  float getMax();
  String getIntegerText();
  boolean isValid();
}
