/*
 * Associates each temperature unit with its formatter and its display name resource. The format
 * methods return "---" for absent or invalid values, and conversions pass straight to the
 * formatter.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.plus.app.R;

/**
 *  Unit of measurement for temperature
 */
public enum TemperatureUnit {

  TEMPERATURE_UNIT_CELSIUS,
  TEMPERATURE_UNIT_FAHRENHEIT;

  private TemperatureFormatter formatter;
  private int unitNameResId;

  static private TemperatureFormatter celsiusFormatter = new CelsiusFormatter();
  static private TemperatureFormatter fahrenheitFormatter = new FahrenheitFormatter();

  static {
    // Formatters are attached here because an enum constructor may not read the enum's
    // non-constant static fields, and those fields are initialized only after the constants.
    TEMPERATURE_UNIT_CELSIUS.formatter = celsiusFormatter;
    TEMPERATURE_UNIT_CELSIUS.unitNameResId = R.string.Global_celsius;
    TEMPERATURE_UNIT_FAHRENHEIT.formatter = fahrenheitFormatter;
    TEMPERATURE_UNIT_FAHRENHEIT.unitNameResId = R.string.Global_fahrenheit;
  }

  public String format(SensorValue value) {
    return value != null && value.isValid() ? this.formatter.format(value) : "---";
  }

  public String formatDegrees(SensorValue value) {
    return value != null && value.isValid() ? this.formatter.formatDegrees(value) : "---";
  }

  public String formatFull(SensorValue value) {
    return value != null && value.isValid() ? this.formatter.formatFull(value) : "---";
  }

  public float convert(float temperature) {
    return this.formatter.convert(temperature);
  }

  /**
   * Rounds the converted value; for example, 21.5 °C in Fahrenheit gives 70.7 and returns 71.
   */
  public int convertRounded(float celsius) {
    return Math.round(this.formatter.convert(celsius));
  }

  public int convertInt(int temperature) {
    return this.formatter.convertInt(temperature);
  }

  public int getUnitNameResId() {
    return this.unitNameResId;
  }

  /** Replaces decimal commas by dots; null gives an empty string. */
  static String normalizeDecimal(String text) {
    return text != null ? text.replace(",", ".") : "";
  }

}
