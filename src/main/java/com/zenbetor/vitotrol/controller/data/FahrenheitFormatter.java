/*
 * Presents Celsius readings in Fahrenheit by converting with 1.8 × C + 32 before formatting.
 */
package com.zenbetor.vitotrol.controller.data;

import java.util.Locale;

final class FahrenheitFormatter implements TemperatureFormatter {
  private float toFahrenheit(float celsius) {
    return 1.8f * celsius + 32f;
  }

  @Override
  public String format(SensorValue value) {
    // Rounds the converted value to the nearest whole degree; for example, 21.5 °C gives 70.7 and
    // the text "71 °F".
    return Math.round(convert(value.getValue())) + " \u00B0F";
  }

  @Override
  public String formatDegrees(SensorValue value) {
    float fahrenheit = value != null ? toFahrenheit(value.getValue()) : 0;
    String text = String.format(Locale.US, "%.1f\u00B0", fahrenheit);
    return TemperatureUnit.normalizeDecimal(text);
  }

  @Override
  public String formatFull(SensorValue value) {
    float fahrenheit = value != null ? toFahrenheit(value.getValue()) : 0;
    String text = String.format(Locale.US, "%.1f %s", fahrenheit, "\u00B0F");
    return TemperatureUnit.normalizeDecimal(text);
  }

  @Override
  public float convert(float temperature) {
    return toFahrenheit(temperature);
  }

  @Override
  public int convertInt(int temperature) {
    // Goes the other way, Fahrenheit to Celsius, rounded: 212 gives (212 − 32) × 5 / 9 = 100.
    return Math.round((temperature - 32f) * 5f / 9f);
  }
}
