/*
 * Formats and converts temperatures that are already in Celsius, so both conversion methods return
 * their input unchanged and only the three text formats do any work.
 */
package com.zenbetor.vitotrol.controller.data;

import java.util.Locale;

final class CelsiusFormatter implements TemperatureFormatter {
  @Override
  public String format(SensorValue value) {
    float temperature = value != null ? value.getValue() : 0;
    int prefix = temperature < 0 ? -1 : +1;
    temperature = Math.abs(temperature);
    int full = (int)temperature;
    // Rounds half away from zero on the magnitude. For example, -2.5 gives prefix -1 and full 2,
    // the fraction 0.5 raises full to 3, and the text is "-3 °C". A null value formats as "0 °C".
    if(temperature % 1 >= 0.5) {
      full++;
    }
    full = prefix * full;
    return full + " \u00B0C";
  }

  @Override
  public String formatDegrees(SensorValue value) {
    String text = value != null ? String.format(Locale.US, "%.1f\u00B0", value.getValue()) : null;
    return TemperatureUnit.normalizeDecimal(text);
  }

  @Override
  public String formatFull(SensorValue value) {
    String text = value != null ? String.format(Locale.US, "%.1f %s", value.getValue(), "\u00B0C")
        : null;
    return TemperatureUnit.normalizeDecimal(text);
  }

  @Override
  public float convert(float temperature) {
    return temperature;
  }

  @Override
  public int convertInt(int temperature) {
    return temperature;
  }
}
