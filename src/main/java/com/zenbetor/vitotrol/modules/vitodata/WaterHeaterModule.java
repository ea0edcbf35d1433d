/*
 * Presents water heating settings. refresh reads the target, current and outlet temperatures, two
 * time programs, an enabled flag and two pump-based flags from the repository. The apply methods
 * send changes back through a DataWriter, which updates the local copy and queues the device
 * write. The same datapoint key serves both the read and the write of each setting.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.ErrorState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.SettingsBase;

public class WaterHeaterModule extends SettingsBase {
	private DataRepository connection;
	private DataWriter writer;

	public WaterHeaterModule(DataRepository connection, ControllerRegistry controller) {
		this.connection = connection;
		writer = new DataWriter(connection, controller);
	}

	@Override
	protected void applyMinValue(SensorValue state) {
		// Not used
	}

	@Override
	public void applyMaxValue(SensorValue state) {
		DatapointRecord datapointRecord = connection.getDatapoint("konf_ww_solltemp_rw");
		writer.writeValue(state, datapointRecord);
	}

	@Override
	public void applyPrimaryParameter(TimeProgramSchedule schedule) {
		DatapointRecord datapointRecord = connection.getDatapoint("konf_schaltzeiten_ww_rw");
		writer.writeTimeProgram(schedule, datapointRecord);
	}

	@Override
	public void applySecondaryParameter(TimeProgramSchedule schedule) {
		DatapointRecord datapointRecord = connection.getDatapoint("konf_schaltzeiten_zp_rw");
		writer.writeTimeProgram(schedule, datapointRecord);
	}

	@Override
	protected void applyEnabled(Boolean newValue) {
		BooleanDataPoint booleanPoint = BooleanDataPoint.builder("konf_ww_programm_rw", connection).build();
		booleanPoint.setValue(newValue.booleanValue());
		writer.execute(booleanPoint);
	}

	@Override
	public void refresh() {
		DatapointRecord stateRecord, record;
		stateRecord = connection.getDatapoint("konf_ww_solltemp_rw");
		// maxValue holds the target temperature setting that applyMaxValue writes to the same key.
		maxValue = RangedValue.fromDataPointValue(stateRecord, connection.getDatapointValue(stateRecord));
		stateRecord = connection.getDatapoint("temp_ww_r");
		currentValue = RangedValue.fromDataPointValue(stateRecord, connection.getDatapointValue(stateRecord));
		// The current temperature is shown as disabled when the sensor status key does not report
		// ok.
		if (currentValue != null) {
			currentValue.setEnabled(ErrorState.fromKey("info_sensorstatus_ww_r", connection).isOk());
		}
		stateRecord = connection.getDatapoint("temp_auslauf_r");
		defaultValue = RangedValue.fromDataPointValue(stateRecord, connection.getDatapointValue(stateRecord));
		DatapointRecord datapointRecord = connection.getDatapoint("konf_schaltzeiten_ww_rw");
		primaryParameter = writer.readData(datapointRecord);
		datapointRecord = connection.getDatapoint("konf_schaltzeiten_zp_rw");
		secondaryParameter = writer.readData(datapointRecord);
		// visible is only updated when both the pump datapoint and its linked datapoint exist, and
		// is true when the linked minimum value text is ein in any letter case; otherwise the
		// previous value stays.
		record = connection.getDatapoint("zustand_speicherladepumpe_r");
		if (record != null) {
			record = connection.getLinkedDatapoint(record);
		} else {
			record = null;
		}
		if (record != null) {
			visible = record.getMinimumValueText().equalsIgnoreCase("ein");
		}
		// buildIfValid may return null, in which case enabled keeps its previous value.
		BooleanDataPoint booleanPoint = BooleanDataPoint.builder("konf_ww_programm_rw", connection).buildIfValid();
		if (booleanPoint != null) {
			enabled = booleanPoint.getValue();
		}
		// available follows the same rule as visible, using the other pump datapoint.
		datapointRecord = connection.getDatapoint("zustand_zirkulationspumpe_r");
		if (datapointRecord != null) {
			record = connection.getLinkedDatapoint(datapointRecord);
		} else {
			record = null;
		}
		if (record != null) {
			available = record.getMinimumValueText().equalsIgnoreCase("ein");
		}
	}
}
