/*
 * Builds paired counters for gas volume, electricity and heat, each a SeriesPair of two datapoints
 * labelled 1 and 2. refresh recreates every counter from the repository and stamps each one with a
 * single timestamp taken at the start of the call. A missing datapoint or value never stops a
 * refresh; it just gives 0 for that half of the pair.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.MeasureBase;
import com.zenbetor.vitotrol.database.DataRepository;

import java.util.GregorianCalendar;

public class GasCounterData extends MeasureBase {
  private DataRepository connection;

  public GasCounterData(DataRepository connection) {
    this.connection = connection;
  }

  @Override
  public void refresh() {
    // Taken once, so every counter built in this refresh receives the same reference date object.
    GregorianCalendar now = new GregorianCalendar();
    this.gasYearly = createCounter("anzahl_gasmenge_1_r", "anzahl_gasmenge_2_r", Unit.UNIT_CUBE_METERS);
    this.gasYearly.setReferenceDate(now);
    this.gasMonthly = createCounter("anzahl_gasmenge_m1_r", "anzahl_gasmenge_m2_r", Unit.UNIT_CUBE_METERS);
    this.gasMonthly.setReferenceDate(now);
    // Generated electricity counters are used only when both datapoints are defined. Otherwise the
    // delivered electricity counters fill electricityYearly.
    if (hasValue("anzahl_erzeug_elektr_1_r") && hasValue("anzahl_erzeug_elektr_2_r")) {
      this.electricityYearly = createCounter("anzahl_erzeug_elektr_1_r", "anzahl_erzeug_elektr_2_r", Unit.UNIT_KWH);
      this.electricityYearly.setReferenceDate(now);
    } else {
      this.electricityYearly = createCounter("anzahl_abgeg_elektr_1_r", "anzahl_abgeg_elektr_2_r", Unit.UNIT_KWH);
      this.electricityYearly.setReferenceDate(now);
    }
    this.heatingHeatYearly = createCounter("anzahl_abgeg_waerme_1_r", "anzahl_abgeg_waerme_2_r", Unit.UNIT_KWH);
    this.heatingHeatYearly.setReferenceDate(now);
    this.heatingHeatMonthly = createCounter("anzahl_abgeg_waerme_m1_r", "anzahl_abgeg_waerme_m2_r", Unit.UNIT_KWH);
    this.heatingHeatMonthly.setReferenceDate(now);
    this.dhwHeatYearly = createCounter("anzahl_abgeg_waerme_tww1_r", "anzahl_abgeg_waerme_tww2_r", Unit.UNIT_KWH);
    this.dhwHeatYearly.setReferenceDate(now);
    this.dhwHeatMonthly = createCounter("anzahl_abgeg_waerme_twwm1_r", "anzahl_abgeg_waerme_twwm2_r", Unit.UNIT_KWH);
    this.dhwHeatMonthly.setReferenceDate(now);
  }

  /**
   * Checks only that the datapoint is defined; a defined datapoint with no stored value still
   * passes, and getFloatValue then reads it as 0.
   */
  private boolean hasValue(String datapointName) {
    DatapointRecord dp = connection.getDatapoint(datapointName);
    return dp != null;
  }

  /**
   * Returns 0 when the datapoint or its value record is missing, so a 0 here can be a real zero or
   * no data.
   */
  private float getFloatValue(String datapoint) {
    DatapointRecord dp = connection.getDatapoint(datapoint);
    if (dp != null && connection.getDatapointValue(dp) != null) {
      return connection.getDatapointValue(dp).getFloatValue();
    }
    return 0;
  }

  /**
   * Example: datapoint1 holding 12.5 and datapoint2 undefined give the pair (12.5 labelled 1, 0
   * labelled 2) in the given unit.
   */
  private SeriesPair createCounter(String datapoint1, String datapoint2, Unit unit) {
    float sensor1 = getFloatValue(datapoint1);
    float sensor2 = getFloatValue(datapoint2);
    return new SeriesPair(sensor1, "1", sensor2, "2", unit);
  }
}
