/*
 * Collects the status of a Stirling unit with an auxiliary burner into StatusBase fields: burner
 * flags, operating hours, start counts, delivered heat, gas used and buffer temperatures, plus the
 * GasCounterData counters it owns. Each refresh first refreshes those counters, then rebuilds the
 * other fields from the repository. setPowerDemand is the only write path, and it works on the
 * powerDemand object built by the latest refresh.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.StirlingStatus;
import com.zenbetor.vitotrol.modules.model.StatusBase;
import com.zenbetor.vitotrol.database.DataRepository;

public class StirlingData extends StatusBase {
  private DataRepository connection;
  private ControllerRegistry controller;

  public StirlingData(DataRepository connection, ControllerRegistry controller) {
    this.connection = connection;
    this.controller = controller;
    // Shares this instance's repository; the counters are refreshed only from this class's
    // refresh.
    this.energyCounters = new GasCounterData(this.connection);
  }

  @Override
  public void refresh() {
    // The counters are brought up to date on each refresh of this class, before any status field
    // is read.
    this.energyCounters.refresh();
    // A new BooleanDataPoint is built on every refresh, replacing the one a previous
    // setPowerDemand call acted on.
    this.powerDemand = BooleanDataPoint.builder("konf_speicherzwangsladung_stromanforderung_rw", connection)
            .withValues(255, 0)
            .build();
    this.burnerStatus = StirlingStatus.fromDatapoint(connection.getDatapoint("info_status_brenner_zus_sterl_r"), connection);
    // derive the Stirling and auxiliary burner flags from the burner status
    switch (burnerStatus) {
      // Example: OPERATING_STIRLING_AND_AUXILIARY_BURNER sets both flags true, while STANDBY and
      // any status not listed here clear both.
      case OPERATING_AUXILIARY_BURNER:
        auxiliaryBurnerOn = true;
        stirlingOn = false;
        break;
      case OPERATING_STIRLING_AND_AUXILIARY_BURNER:
        auxiliaryBurnerOn = true;
        stirlingOn = true;
        break;
      case OPERATING_STIRLING:
        auxiliaryBurnerOn = false;
        stirlingOn = true;
        break;
      case STANDBY:
      default:
        auxiliaryBurnerOn = false;
        stirlingOn = false;
        break;
    }
    // stirlingOperatingHours keeps its previous value when the hours datapoint or its value
    // record is missing.
    ValueRecord hoursEntry = null;
    DatapointRecord hoursDatapoint = connection.getDatapoint("anzahl_brennerstunden_stirling_r");
    if (hoursDatapoint != null) {
      hoursEntry = connection.getDatapointValue(hoursDatapoint);
    }
    if (hoursEntry != null) {
      stirlingOperatingHours = new Reading(hoursEntry.getFloatValue(), false);
    }
    // auxiliaryBurnerOperatingHours keeps its previous value when the datapoint or its value
    // record is missing.
    ValueRecord auxiliaryHoursEntry = null;
    DatapointRecord auxiliaryHoursDatapoint = connection.getDatapoint("anzahl_betriebsstunden_zusatz_r");
    if (auxiliaryHoursDatapoint != null) {
      auxiliaryHoursEntry = connection.getDatapointValue(auxiliaryHoursDatapoint);
    }
    if (auxiliaryHoursEntry != null) {
      this.auxiliaryBurnerOperatingHours = new Reading(auxiliaryHoursEntry.getFloatValue(), false);
    }

    // Unlike the hour counters above, these fields are replaced on every refresh, whatever the
    // repository returns.
    this.heatDeliveredHeating = RangedValue.fromKey("anzahl_abgeg_waerme_heizen_r", connection);
    this.heatDeliveredDhw = RangedValue.fromKey("anzahl_abgeg_waerme_ww_r", connection);
    this.stirlingStarts = connection.getIntegerValue("anzahl_starts_stirling_r");
    this.auxiliaryBurnerStarts = connection.getIntegerValue("anzahl_starts_zusatz_r");
    this.stirlingGasUsed = connection.getIntegerValue("anzahl_gasmenge_r");
    DatapointRecord topDatapoint = connection.getDatapoint("temp_puffer_1_r");
    // Top and bottom buffer temperatures come from two separate datapoints, numbered 1 and 2.
    this.bufferTempTop = RangedValue.fromDataPointValue(topDatapoint, connection.getDatapointValue(topDatapoint));
    DatapointRecord bottomDatapoint = connection.getDatapoint("temp_puffer_2_r");
    this.bufferTempBottom = RangedValue.fromDataPointValue(bottomDatapoint, connection.getDatapointValue(bottomDatapoint));

  }

  @Override
  public void setPowerDemand(boolean enabled) {
    // The new value is stored on the data point before subscribe is handed the registry and the
    // repository.
    powerDemand.setValue(enabled);
    powerDemand.subscribe(controller, connection);
  }
}
