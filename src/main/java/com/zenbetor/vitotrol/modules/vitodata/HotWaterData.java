/*
 * Maps hot water settings onto SettingsBase: a normal and a reduced target temperature, the
 * current drinking water temperature and the hot water switching-time program. refresh reads all
 * four from the repository. The apply methods write the two target temperatures and the primary
 * program back, through a DataWriter, to the same keys that refresh reads them from.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.SettingsBase;
import com.zenbetor.vitotrol.database.DataRepository;

public class HotWaterData extends SettingsBase {
  private DataRepository connection;
  private DataWriter loader;

  public HotWaterData(DataRepository connection, ControllerRegistry registry) {
    this.connection = connection;
    this.loader = new DataWriter(connection, registry);
  }

  @Override
  protected void applyMaxValue(SensorValue value) {
    // maxValue maps to the normal target temperature key, which refresh also reads, so a write and
    // the next read use one datapoint.
    DatapointRecord datapoint = connection.getDatapoint("konf_ww_solltemp_rw");
    loader.writeValue(value, datapoint);
  }

  @Override
  protected void applyMinValue(SensorValue value) {
    // minValue maps to the reduced target temperature key.
    DatapointRecord datapoint = connection.getDatapoint("konf_ww_solltemp_reduziert_rw");
    loader.writeValue(value, datapoint);
  }

  @Override
  protected void applyPrimaryParameter(TimeProgramSchedule program) {
    DatapointRecord datapoint = connection.getDatapoint("konf_schaltzeiten_ww_rw");
    loader.writeTimeProgram(program, datapoint);
  }

  @Override
  protected void applyEnabled(Boolean enabled) {

  }

  @Override
  protected void applySecondaryParameter(TimeProgramSchedule program) {
  }

  @Override
  public void refresh() {
    DatapointRecord waterMaxTempDatapoint = connection.getDatapoint("konf_ww_solltemp_rw");
    // fromDataPointValue is given both the datapoint definition and its value record, which are
    // fetched separately from the repository.
    this.maxValue = RangedValue.fromDataPointValue(waterMaxTempDatapoint, connection.getDatapointValue(waterMaxTempDatapoint));
    DatapointRecord waterMinTempDatapoint = connection.getDatapoint("konf_ww_solltemp_reduziert_rw");
    this.minValue = RangedValue.fromDataPointValue(waterMinTempDatapoint, connection.getDatapointValue(waterMinTempDatapoint));
    DatapointRecord waterTempDatapoint = connection.getDatapoint("temp_trinkwasser_r");
    // currentValue comes from a read-only key and has no apply counterpart.
    this.currentValue = RangedValue.fromDataPointValue(waterTempDatapoint, connection.getDatapointValue(waterTempDatapoint));
    DatapointRecord waterTimerDatapoint = connection.getDatapoint("konf_schaltzeiten_ww_rw");
    // Decodes the program with the same DataWriter that applyPrimaryParameter uses to write it.
    this.primaryParameter = loader.readData(waterTimerDatapoint);
  }
}
