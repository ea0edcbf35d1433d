/*
 * Unit-specific conversion and text output that TemperatureUnit delegates to for each unit.
 */
package com.zenbetor.vitotrol.controller.data;

interface TemperatureFormatter {
  float convert(float temperature);
  String format(SensorValue value);
  String formatDegrees(SensorValue value);
  String formatFull(SensorValue value);
  int convertInt(int temperature);
}
