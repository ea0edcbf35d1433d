/*
 * Keeps the ventilation circuit's state in inherited TimerBase fields and writes user changes back
 * through a DataWriter. refresh reads the room ventilation setpoint, the switching-time schedule,
 * the holiday range, the operating program and the status. Each apply method writes to the same
 * named datapoint that refresh reads from. The holiday write passes the range settings last read
 * by refresh, so refresh must run before applyHolidayRange.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.modules.model.TimerBase;
import com.zenbetor.vitotrol.database.DataRepository;

public class VentilationDataSource extends TimerBase {
    private DataRepository connection;
    /**
     * Built on the same repository plus the controller registry; it does both the schedule and
     * range reads and every write.
     */
    private DataWriter scheduleHelper;

    public VentilationDataSource(DataRepository connection, ControllerRegistry controllers) {
        this.connection = connection;
        scheduleHelper = new DataWriter(connection, controllers);
    }

    @Override
    public void refresh() {
        DatapointRecord humidityDatapoint = connection.getDatapoint("konf_raumlueftungsolltemp_rw");
        // Built from the datapoint and its current value together.
        reading = RangedValue.fromDataPointValue(humidityDatapoint,
                connection.getDatapointValue(humidityDatapoint));
        DatapointRecord scheduleDatapoint = connection.getDatapoint("konf_schaltzeiten_lu_rw");
        parameter = scheduleHelper.readData(scheduleDatapoint);
        DatapointRecord dateFromDatapoint = connection.getDatapoint("konf_ferien_start_lu_rw");
        DatapointRecord dateToDatapoint = connection.getDatapoint("konf_ferien_ende_lu_rw");
        // The holiday start/end pair is also used by applyHolidayRange. Both places must name
        // the same datapoints.
        programSettings = scheduleHelper.readTimeRange(dateFromDatapoint, dateToDatapoint);
        DatapointRecord programDatapoint = connection.getDatapoint("info_betriebsprogramm_lu_r");
        if (programDatapoint == null) {
            // fall back to R/W - info datapoint may not be defined
            programDatapoint = connection.getDatapoint("konf_betriebsart_lu_rw");
        }
        DatapointRecord programValue = null;
        if (programDatapoint != null) {
            programValue = connection.getLinkedDatapoint(programDatapoint);
        }
        // Without a linked value, program keeps whatever it held before rather than being cleared.
        if (programValue != null) {
            program = HeatingProgram.fromVentilationStatus(programDatapoint, programValue);
        }
        // The status is read through the repository itself, not from a datapoint looked up here.
        schedule = VentilationStatus.fromDatapoint(connection);
    }

    @Override
    protected void applyReading(SensorValue reading) {
        DatapointRecord datapoint = connection.getDatapoint("konf_raumlueftungsolltemp_rw");
        // Same datapoint name that refresh reads the reading from; keep the two in step.
        scheduleHelper.writeValue(reading, datapoint);
    }

    @Override
    protected void applyParameter(TimeProgramSchedule schedule) {
        DatapointRecord scheduleDatapoint = connection.getDatapoint("konf_schaltzeiten_lu_rw");
        scheduleHelper.writeTimeProgram(schedule, scheduleDatapoint);
    }

    @Override
    protected void applyHolidayRange(DateRange range) {
        DatapointRecord dateFromDatapoint = connection.getDatapoint("konf_ferien_start_lu_rw");
        DatapointRecord dateToDatapoint = connection.getDatapoint("konf_ferien_ende_lu_rw");
        // Passes programSettings as last set by refresh together with the new range.
        scheduleHelper.writeTimeRange(programSettings, range, dateFromDatapoint, dateToDatapoint);
    }
}
