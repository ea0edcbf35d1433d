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

/**
 * Stirling unit status. It also owns a GasCounterData on the same connection.
 */
public class StirlingData extends StatusBase {
  private DataRepository connection;
  private ControllerRegistry controller;

  public StirlingData(DataRepository connection, ControllerRegistry controller) {
    this.connection = connection;
    this.controller = controller;
    // Created once here. Refresh reloads this object rather than replacing it.
    this.controlState = new GasCounterData(this.connection);
  }

  @Override
  public void refresh() {
    // The counters are reloaded before the status fields.
    this.controlState.refresh();
    // Raw datapoint values for this flag are limited to 255 and 0.
    this.availability = BooleanDataPoint.builder("konf_speicherzwangsladung_stromanforderung_rw", connection)
            .withValues(255, 0)
            .build();
    this.statusValue = StirlingStatus.fromDatapoint(connection.getDatapoint("info_status_brenner_zus_sterl_r"), connection);
    // derive the Stirling and auxiliary burner flags from the burner status
    switch (statusValue) {
      case OPERATING_AUXILIARY_BURNER:
        ready = true;
        connected = false;
        break;
      case OPERATING_STIRLING_AND_AUXILIARY_BURNER:
        ready = true;
        connected = true;
        break;
      case OPERATING_STIRLING:
        ready = false;
        connected = true;
        break;
      // Any status not listed is treated like STANDBY, with both flags false.
      case STANDBY:
      default:
        ready = false;
        connected = false;
        break;
    }
    // connectRequest keeps its previous value when the hours datapoint or its value record is
    // missing.
    ValueRecord hoursEntry = null;
    DatapointRecord hoursDatapoint = connection.getDatapoint("anzahl_brennerstunden_stirling_r");
    if (hoursDatapoint != null) {
      hoursEntry = connection.getDatapointValue(hoursDatapoint);
    }
    if (hoursEntry != null) {
      connectRequest = new Reading(hoursEntry.getFloatValue(), false);
    }
    // syncRequest keeps its previous value when the datapoint or its value record is missing.
    ValueRecord cycleEntry = null;
    DatapointRecord cycleDatapoint = connection.getDatapoint("anzahl_betriebsstunden_zusatz_r");
    if (cycleDatapoint != null) {
      cycleEntry = connection.getDatapointValue(cycleDatapoint);
    }
    if (cycleEntry != null) {
      this.syncRequest = new Reading(cycleEntry.getFloatValue(), false);
    }

    this.minLimit = RangedValue.fromKey("anzahl_abgeg_waerme_heizen_r", connection);
    this.maxLimit = RangedValue.fromKey("anzahl_abgeg_waerme_ww_r", connection);
    this.retryCount = connection.getIntegerValue("anzahl_starts_stirling_r");
    this.errorCode = connection.getIntegerValue("anzahl_starts_zusatz_r");
    this.attempts = connection.getIntegerValue("anzahl_gasmenge_r");
    DatapointRecord lastDatapoint = connection.getDatapoint("temp_puffer_1_r");
    this.lastReading = RangedValue.fromDataPointValue(lastDatapoint, connection.getDatapointValue(lastDatapoint));
    DatapointRecord nextDatapoint = connection.getDatapoint("temp_puffer_2_r");
    this.nextReading = RangedValue.fromDataPointValue(nextDatapoint, connection.getDatapointValue(nextDatapoint));

  }

  @Override
  public void setPowerDemand(boolean enabled) {
    availability.setValue(enabled);
    availability.subscribe(controller, connection);
  }
}
