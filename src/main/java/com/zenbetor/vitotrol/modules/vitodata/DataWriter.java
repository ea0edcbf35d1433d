/*
 * Reads time programs and date ranges from the local repository, and writes changes in two steps:
 * it updates the locally stored value when one exists, then enqueues a SOAP request on the
 * controller registry so the change reaches the device. WaterHeaterModule creates one per instance
 * and routes its setting changes through it. In writeValue, writeString and writeTimeRange the
 * local save and the request are independent, so a missing local value does not stop the request.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.SwitchingTime;
import com.zenbetor.vitotrol.comm.data.SwitchingTimeCollector;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.database.DataRepository;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

final class DataWriter {
	private DataRepository connection;
	private ControllerRegistry controller;

	DataWriter(DataRepository connection, ControllerRegistry controller) {
		this.connection = connection;
		this.controller = controller;
	}

	/**
	 * Returns null for a null record; otherwise returns a schedule holding the stored switching
	 * times and switching type of that datapoint.
	 */
	TimeProgramSchedule readData(DatapointRecord datapointRecord) {
		TimeProgramSchedule schedule = null;

		if (datapointRecord != null) {
			schedule = new TimeProgramSchedule();
			schedule.setLevelsByDay(connection.getSwitchingTimes(datapointRecord));
			schedule.setProfile(connection.getSwitchingType(datapointRecord));
		}
		return schedule;
	}

	/**
	 * Returns null when either record is null. A value equal to its datapoint's default counts as
	 * unset: if either value is missing or unset, both start and end come back null, so a half-set
	 * range reads as empty.
	 */
	DateRange readTimeRange(DatapointRecord firstRecord, DatapointRecord secondRecord) {
		DateRange range = null;
		if ((firstRecord != null) && (secondRecord != null)) {
			ValueRecord first = connection.getDatapointValue(firstRecord);
			ValueRecord second = connection.getDatapointValue(secondRecord);
			range = new DateRange();
			if ((first != null) && (!first.getValue().equals(firstRecord.getDefaultValue()))
					&& (second != null) && (!second.getValue().equals(secondRecord.getDefaultValue()))) {
				try {
					range.start = first.getDate();
					range.end = second.getDate();
				} catch (ParseException e) {
					e.printStackTrace();
					range.start = Calendar.getInstance().getTime();
					range.end = Calendar.getInstance().getTime();
				}
			} else {
				range.start = null;
				range.end = null;
			}
		}
		return range;
	}

	/**
	 * Both ranges and both records must be non-null. Each end is compared on its own and written
	 * only if it changed: null to a date, or one date to another, sends the new date; a date to
	 * null sends the datapoint's default value; equal ends send nothing. So one call enqueues
	 * zero, one or two requests.
	 */
	void writeTimeRange(DateRange prevRange, DateRange newRange, DatapointRecord firstRecord,
			DatapointRecord secondRecord) {
		ValueRecord first = connection.getDatapointValue(firstRecord);
		ValueRecord second = connection.getDatapointValue(secondRecord);
		boolean supported;

		if ((first != null) && (second != null)) {
			supported = true;
		} else {
			// When either stored value is missing, fresh records only carry the new value into the
			// request and are never saved locally.
			first = new ValueRecord();
			second = new ValueRecord();
			supported = false;
		}
		if (((prevRange.start == null) ^ (newRange.start == null))
			|| ((prevRange.start != null) && !prevRange.start.equals(newRange.start))) {
			if (newRange.start != null) {
				first.setDate(newRange.start);
			} else {
				first.setValue(firstRecord.getDefaultValue());
			}
			if (supported) {
				connection.saveDatapointValue(first);
			}
			SoapRequest request = SoapRequest.create("WriteData",
					RequestBodyFactory.datapointPasswordParams(firstRecord, first),
					firstRecord.getDeviceId(), firstRecord.getInstallationId());
			controller.enqueue(request, true);
		}
		if (((prevRange.end == null) ^ (newRange.end == null))
			|| ((prevRange.end != null) && !prevRange.end.equals(newRange.end))) {
			if (newRange.end != null) {
				second.setDate(newRange.end);
			} else {
				second.setValue(secondRecord.getDefaultValue());
			}
			if (supported) {
				connection.saveDatapointValue(second);
			}
			SoapRequest request = SoapRequest.create("WriteData",
					RequestBodyFactory.datapointPasswordParams(secondRecord, second),
					secondRecord.getDeviceId(), secondRecord.getInstallationId());
			controller.enqueue(request, true);
		}
	}

	/**
	 * Saves the schedule locally as switching times and enqueues it as a timesheet write; a null
	 * record skips both.
	 */
	void writeTimeProgram(TimeProgramSchedule schedule, DatapointRecord datapointRecord) {
		if (datapointRecord != null) {
			List<SwitchingTime> stList = SwitchingTimeCollector.fromDevices(datapointRecord, schedule);
			connection.saveSwitchingTimes(datapointRecord, stList);
			SoapRequest request = SoapRequest.create("WriteTimesheetData",
					RequestBodyFactory.datapointScheduleParams(datapointRecord, schedule),
					datapointRecord.getDeviceId(), datapointRecord.getInstallationId());
			controller.enqueue(request, true);
		}
	}

	/**
	 * The datapoint record must be non-null because its ids address the request; the device
	 * receives the value's integer text.
	 */
	void writeValue(SensorValue value, DatapointRecord datapointRecord) {
		ValueRecord record = connection.getDatapointValue(datapointRecord);
		if (record != null) {
			record.setValueFrom(value);
			connection.saveDatapointValue(record);
		}
		SoapRequest request = SoapRequest.create("WriteData",
				RequestBodyFactory.datapointValueParams(datapointRecord, value.getIntegerText()),
				datapointRecord.getDeviceId(), datapointRecord.getInstallationId());
		controller.enqueue(request, true);
	}

	void writeString(DatapointRecord datapointRecord, String value) {
		ValueRecord record = connection.getDatapointValue(datapointRecord);
		if (record != null) {
			record.setValue(value);
			connection.saveDatapointValue(record);
		}
		SoapRequest request = SoapRequest.create("WriteData",
				RequestBodyFactory.datapointValueParams(datapointRecord, value),
				datapointRecord.getDeviceId(), datapointRecord.getInstallationId());
		controller.enqueue(request, true);
	}

	/**
	 * Leaves the write entirely to the point's subscribe call with the controller and repository.
	 */
	void execute(BooleanDataPoint booleanPoint) {
		booleanPoint.subscribe(controller, connection);
	}

	/**
	 * Passes the records to the repository's acknowledgeErrors before queuing the request, which
	 * is addressed by device id only.
	 */
	void acknowledgeErrors(int deviceId, List<Record> recordList) {
		connection.acknowledgeErrors(recordList);
		SoapRequest request = SoapRequest.create("AcknowledgeErrors",
				RequestBodyFactory.acknowledgeFaultsBody(deviceId, recordList), deviceId);
		controller.enqueue(request, true);
	}
}
