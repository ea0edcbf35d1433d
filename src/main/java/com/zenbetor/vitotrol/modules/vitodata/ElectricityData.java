/*
 * Exposes electricity readings and a switching-time program on top of ParameterBase. refresh reads
 * four numeric fields and decodes the program from konf_schaltzeiten_strom_rw through a
 * DataWriter. applyParameter writes a changed program back to that same datapoint, so the program
 * is read from and written to one key.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.ParameterBase;
import com.zenbetor.vitotrol.database.DataRepository;

public class ElectricityData extends ParameterBase {
  private DataRepository connection;
  private DataWriter loader;

  public ElectricityData(DataRepository connection, ControllerRegistry registry) {
    this.connection = connection;
    // One DataWriter per instance, sharing this repository and given the registry, handles both
    // decoding and writing of the program.
    this.loader = new DataWriter(connection, registry);
  }

  @Override
  protected void applyParameter(TimeProgramSchedule program) {
    DatapointRecord datapoint = connection.getDatapoint("konf_schaltzeiten_strom_rw");
    loader.writeTimeProgram(program, datapoint);
  }

  @Override
  public void refresh() {
    this.precision = connection.getIntegerValue("info_leistung_r");
    // Two of the four fields take the unwrapped value of a ranged read; the other two take integer
    // reads.
    this.scale = connection.getRangedValue("zustand_strom_r").getValue();
    this.step = connection.getIntegerValue("zustand_spannung_r");
    this.offset = connection.getRangedValue("info_energie_r").getValue();
    DatapointRecord stromTimerDatapoint = connection.getDatapoint("konf_schaltzeiten_strom_rw");
    this.parameter = loader.readData(stromTimerDatapoint);
  }
}
