/*
 * Reads and writes the settings and states of one heating circuit through datapoints that the
 * DataRepository looks up by fixed names for that circuit. refresh() runs a sequence of load
 * methods. Each reads a datapoint, usually its linked selected option, and maps the option text or
 * order position onto a field inherited from ModeBase. The apply methods go the other way: they
 * look up the same datapoints and hand the new value to a DataWriter, or, for save mode, update
 * the stored value and enqueue a WriteData SOAP request. applyProgram depends on programModes, so
 * a refresh must have listed the chosen program first.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.PartyModeController;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.ThermostatSetpoint;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.ModeBase;

import java.util.HashMap;

public class HeatingControlModule extends ModeBase {
	/**
	 * Maps each recognised heating program to its option record under the operating-mode
	 * datapoint. loadHeatingPrograms fills it, and applyProgram reads it to find the order
	 * position to write.
	 */
	private HashMap<HeatingProgram, DatapointRecord> programModes = new HashMap<>();
	private DataRepository connection;
	private Circuit device;
	private ControllerRegistry controller;
	/**
	 * Built for this circuit and loaded in the constructor; getConfiguration returns it rather
	 * than the item given to the superclass.
	 */
	private StringConfiguration configuration2;
	private DataWriter helper;

	public HeatingControlModule(Circuit circuit, LocalizedConfigurationItem configuration, DataRepository dataRepository, ControllerRegistry controller) {
		super(circuit, configuration);
		this.connection = dataRepository;
		this.device = circuit;
		this.controller = controller;
		this.configuration2 = new StringConfiguration(circuit, dataRepository);
		this.configuration2.loadValue();
		this.helper = new DataWriter(dataRepository, controller);
	}

	@Override
	protected void applySaveMode(AccessMode accessMode, SensorValue sensor) {
		// The save-mode datapoint's options are looked up by these child names.
		String modeText = accessMode == AccessMode.MODE_ENABLED ? "ein" : "aus";
		DatapointRecord configRecord = this.connection.getCircuitDatapoint("konf_sparbetrieb_rw", this.device);
		// The locally stored value may be missing; the comparison below then always writes, and
		// only the SOAP request carries the change. Example: a stored 0 and a chosen option at
		// order position 1 differ, so the local value becomes 1 and the request is sent.
		ValueRecord valueRecord = this.connection.getDatapointValue(configRecord);
		DatapointRecord modeRecord = this.connection.getChildDatapoint(modeText, configRecord);
		// Writes only when the option exists and the stored value differs from its order position
		// or is missing.
		if (modeRecord != null && (valueRecord == null || !Integer.valueOf(valueRecord.getIntValue()).equals(modeRecord.getOrderPosObject()))) {
			// enabling save mode switches party mode off
			if (accessMode == AccessMode.MODE_ENABLED) {
				applyPartyMode(AccessMode.MODE_DISABLED, sensor);
			}
			if (valueRecord != null) {
				valueRecord.setValue(String.valueOf(modeRecord.getOrderPosObject()));
				this.connection.saveDatapointValue(valueRecord);
			}
			// The request addresses the device and installation recorded on the configuration
			// datapoint and carries the chosen option.
			SoapRequest request = SoapRequest.create("WriteData", RequestBodyFactory.datapointSetParams(configRecord, modeRecord), configRecord.getDeviceId(), configRecord.getInstallationId());
			this.controller.enqueue(request, true);
		}
	}

	@Override
	protected void applyPartyMode(AccessMode accessMode, SensorValue sensor) {
		// Party mode is handled entirely by modeHolder, the PartyModeController or
		// ThermostatSetpoint that loadPartyMode last built.
		this.modeHolder.update(accessMode, sensor);
	}

	@Override
	protected void applyProgram(HeatingProgram heatingProgram) {
		DatapointRecord operatingModeRecord = this.connection.getCircuitDatapoint("konf_betriebsart_rw", this.device);
		// The program's option order position is written as decimal text; for example, an option
		// at position 2 becomes "2".
		String value = String.valueOf(this.programModes.get(heatingProgram).getOrderPosObject());
		this.helper.writeString(operatingModeRecord, value);
	}

	@Override
	protected void applyHolidayRange(DateRange range) {
		DatapointRecord startRecord = this.connection.getCircuitDatapoint("konf_ferien_start_rw", this.device);
		DatapointRecord endRecord = this.connection.getCircuitDatapoint("konf_ferien_ende_rw", this.device);
		// programSettings, as last read by loadHolidayState, is passed along with the new range
		// and both datapoints.
		this.helper.writeTimeRange(this.programSettings, range, startRecord, endRecord);
	}

	@Override
	protected void applyHolidayProgram(OperatingProgram operatingProgram) {
		if (operatingProgram != null) {
			// A null program writes nothing. The enum ordinal is written as text, and
			// loadHolidayState maps an order position back through values(), so both sides rely on
			// the enum order.
			String ordinalText = String.valueOf(operatingProgram.ordinal());
			DatapointRecord stateRecord = this.connection.getCircuitDatapoint("zustand_ferienprogram_r", this.device);
			this.helper.writeString(stateRecord, ordinalText);
		}
	}

	@Override
	protected void applyTargetReading(SensorValue sensor) {
		DatapointRecord targetRecord = this.connection.getCircuitDatapoint("konf_raumsolltemp_rw", this.device);
		// The new target goes to the same datapoint that loadRoomTemp reads; applySecondaryReading
		// does the same for the reduced target.
		this.helper.writeValue(sensor, targetRecord);
	}

	@Override
	protected void applySecondaryReading(SensorValue sensor) {
		DatapointRecord reducedRecord = this.connection.getCircuitDatapoint("konf_raumsolltemp_reduziert_rw", this.device);
		this.helper.writeValue(sensor, reducedRecord);
	}

	@Override
	protected void applyParameter(TimeProgramSchedule schedule) {
		DatapointRecord scheduleRecord = this.connection.getCircuitDatapoint("konf_schaltzeiten_hk_rw", this.device);
		this.helper.writeTimeProgram(schedule, scheduleRecord);
	}

	@Override
	public void refresh() {
		// Each loader overwrites its own inherited field from the repository. loadPartyMode
		// replaces modeHolder with a newly built controller each time. isEnabled combines the
		// enabledFlag that loadFrostState sets, so that flag reflects the last refresh.
		loadHeatingPrograms();
		loadOperatingMode();
		loadPartyMode();
		loadSaveMode();
		loadFrostState();
		loadHolidayState();
		loadSwitchTimes();
		loadRoomTemp();
		loadReducedRoomTemp();
		loadFlowTemp();
		loadSupplyTemp();
		loadPumpState();
		loadHeatingPumpState();
	}

	private void loadHeatingPrograms() {
		// Both collections are cleared together so that they stay in step and no program from an
		// earlier refresh lingers.
		this.programs.clear();
		this.programModes.clear();
		DatapointRecord operatingModeRecord = this.connection.getCircuitDatapoint("konf_betriebsart_rw", this.device);
		for (DatapointRecord entry : this.connection.getChildDatapoints(operatingModeRecord)) {
			HeatingProgram heatingProgram = HeatingProgram.fromHeatingStatus(operatingModeRecord, entry);
			// Options that map to MODE_UNKNOWN are left out, so only recognised programs are
			// offered and can be written.
			if (heatingProgram != HeatingProgram.MODE_UNKNOWN) {
				this.programs.add(heatingProgram);
				this.programModes.put(heatingProgram, entry);
			}
		}
		DatapointRecord externalValueRecord;
		DatapointRecord externalRecord = this.connection.getCircuitDatapoint("externe_umschaltung_ba_r", this.device);
		if (externalRecord != null) {
			externalValueRecord = this.connection.getLinkedDatapoint(externalRecord);
		} else {
			externalValueRecord = null;
		}
		// an external switch overrides the configured operating mode
		if (externalValueRecord != null && externalValueRecord.getMinimumValueText().equalsIgnoreCase("ein")) {
			this.program = HeatingProgram.MODE_HARDWARE_EXTERNAL_PROGRAM;
		} else {
			// With no operating-mode datapoint, fromHeatingStatus receives null for both the
			// datapoint and its linked option.
			this.program = HeatingProgram.fromHeatingStatus(operatingModeRecord, operatingModeRecord != null ? this.connection.getLinkedDatapoint(operatingModeRecord) : null);
		}
	}

	private void loadOperatingMode() {
		DatapointRecord stateRecord = this.connection.getCircuitDatapoint("aktuelle_betriebsart_r", this.device);
		// Falls back to info_heizungsstatus_r when aktuelle_betriebsart_r is missing; isEnabled
		// applies the same fallback.
		if (stateRecord == null) {
			stateRecord = this.connection.getCircuitDatapoint("info_heizungsstatus_r", this.device);
		}
		this.controlState = OperatingStatus.fromDataPoints(stateRecord, stateRecord != null ? this.connection.getLinkedDatapoint(stateRecord) : null);
	}

	private void loadPartyMode() {
		DatapointRecord partyRecord = this.connection.getCircuitDatapoint("konf_partybetrieb_rw", this.device);
		// Example: a party datapoint with two options or fewer gets a PartyModeController; one
		// with three or more gets a ThermostatSetpoint.
		if (hasAtMostTwoOptions(partyRecord)) {
			this.modeHolder = new PartyModeController(this.modeListener, partyRecord, this.connection, this.controller, this.device);
		} else {
			this.modeHolder = new ThermostatSetpoint(this.modeListener, partyRecord, this.connection, this.controller);
		}
		// The new holder is refreshed at once, before any applyPartyMode call reaches it.
		this.modeHolder.refresh();
	}

	// true when the datapoint offers at most two options
	public boolean hasAtMostTwoOptions(DatapointRecord record) {
		// Counts the child datapoints that the repository returns for the record.
		return this.connection.getChildDatapoints(record).size() <= 2;
	}

	private void loadSaveMode() {
		// readOnly is 1 when the value came from the read-only state datapoint and 0 when it came
		// from the writable configuration datapoint.
		int readOnly;
		DatapointRecord saveValueRecord;
		DatapointRecord saveRecord = this.connection.getCircuitDatapoint("konf_sparbetrieb_rw", this.device);
		DatapointRecord saveValue = saveRecord != null ? this.connection.getLinkedDatapoint(saveRecord) : null;
		if (saveValue == null) {
			// fall back to the read-only state datapoint
			readOnly = 1;
			DatapointRecord stateRecord = this.connection.getCircuitDatapoint("zustand_sparbetrieb_r", this.device);
			if (stateRecord != null) {
				saveValueRecord = this.connection.getLinkedDatapoint(stateRecord);
			} else {
				saveValueRecord = null;
			}
		} else {
			saveValueRecord = saveValue;
			readOnly = 0;
		}
		// No value from either datapoint gives MODE_NOT_SUPPORTED. Otherwise the option text
		// "ein", in any case, means enabled and anything else means disabled; the read-only
		// variants are used when readOnly is 1.
		if (saveValueRecord == null) {
			this.mode = AccessMode.MODE_NOT_SUPPORTED;
		} else if (readOnly != 0) {
			this.mode = saveValueRecord.getMinimumValueText().equalsIgnoreCase("ein") ? AccessMode.MODE_ENABLED_READ_ONLY : AccessMode.MODE_DISABLED_READ_ONLY;
		} else {
			this.mode = saveValueRecord.getMinimumValueText().equalsIgnoreCase("ein") ? AccessMode.MODE_ENABLED : AccessMode.MODE_DISABLED;
		}
	}

	private void loadFrostState() {
		DatapointRecord frostState2;
		DatapointRecord frostRecord = this.connection.getCircuitDatapoint("zustand_frostgefahr_r", this.device);
		if (frostRecord != null) {
			frostState2 = this.connection.getLinkedDatapoint(frostRecord);
		} else {
			frostState2 = null;
		}
		// Only the exact, case-sensitive text "aktiv" sets enabledFlag; a missing datapoint or
		// option leaves it false.
		this.enabledFlag = frostState2 != null && frostState2.getMinimumValueText().equals("aktiv");
	}

	private void loadHolidayState() {
		DatapointRecord holidayState;
		DatapointRecord holidayRecord = this.connection.getCircuitDatapoint("zustand_ferienprogramm_r", this.device);
		if (holidayRecord != null) {
			holidayState = this.connection.getLinkedDatapoint(holidayRecord);
		} else {
			holidayState = null;
		}
		boolean active = true;
		// Active when the option text is exactly "aktiv" or is "ein" in any case; a missing state
		// means inactive.
		if (holidayState == null || !(holidayState.getMinimumValueText().equals("aktiv") || holidayState.getMinimumValueText().equalsIgnoreCase("ein"))) {
			active = false;
		}
		this.holidayFlag = active;
		DatapointRecord startRecord = this.connection.getCircuitDatapoint("konf_ferien_start_rw", this.device);
		DatapointRecord endRecord = this.connection.getCircuitDatapoint("konf_ferien_ende_rw", this.device);
		// The holiday range is read back from the same start and end datapoints that
		// applyHolidayRange writes.
		this.programSettings = this.helper.readTimeRange(startRecord, endRecord);
		DatapointRecord programRecord = this.connection.getCircuitDatapoint("zustand_ferienprogram_r", this.device);
		DatapointRecord programState = programRecord != null ? this.connection.getLinkedDatapoint(programRecord) : null;
		if (programState != null) {
			// The option's order position is used as an index into OperatingProgram.values(), so
			// it has to lie between 0 and values().length - 1. Without a selected option the program
			// keeps its previous value.
			this.holidayProgram = OperatingProgram.values()[Integer.valueOf(programState.getOrderPosObject()).intValue()];
		}
	}

	private void loadSwitchTimes() {
		// The switching schedule is read from the datapoint that applyParameter writes.
		this.parameter = this.helper.readData(this.connection.getCircuitDatapoint("konf_schaltzeiten_hk_rw", this.device));
	}

	private void loadRoomTemp() {
		DatapointRecord record = this.connection.getCircuitDatapoint("konf_raumsolltemp_rw", this.device);
		// RangedValue combines the datapoint with its stored value. The three loaders below follow
		// the same pattern for the reduced target and for the temp_rts_r and temp_vts_r readings.
		this.targetReading = RangedValue.fromDataPointValue(record, this.connection.getDatapointValue(record));
	}

	private void loadReducedRoomTemp() {
		DatapointRecord record = this.connection.getCircuitDatapoint("konf_raumsolltemp_reduziert_rw", this.device);
		this.secondaryReading = RangedValue.fromDataPointValue(record, this.connection.getDatapointValue(record));
	}

	private void loadFlowTemp() {
		DatapointRecord record = this.connection.getCircuitDatapoint("temp_rts_r", this.device);
		this.tertiaryReading = RangedValue.fromDataPointValue(record, this.connection.getDatapointValue(record));
	}

	private void loadSupplyTemp() {
		DatapointRecord record = this.connection.getCircuitDatapoint("temp_vts_r", this.device);
		this.modeReading = RangedValue.fromDataPointValue(record, this.connection.getDatapointValue(record));
	}

	private void loadPumpState() {
		DatapointRecord pumpState;
		// pumpOn stays null when the state datapoint or its option is missing, so boostFlag is
		// null rather than false when there is no state. "Ein" matches in any case.
		Boolean pumpOn = null;
		DatapointRecord pumpRecord = this.connection.getCircuitDatapoint("zustand_heizkreispumpe_r", this.device);
		if (pumpRecord != null) {
			pumpState = this.connection.getLinkedDatapoint(pumpRecord);
		} else {
			pumpState = null;
		}
		if (pumpState != null) {
			pumpOn = Boolean.valueOf(pumpState.getMinimumValueText().equalsIgnoreCase("Ein"));
		}
		this.boostFlag = pumpOn;
	}

	private void loadHeatingPumpState() {
		DatapointRecord pumpState;
		Boolean pumpOn = null;
		DatapointRecord pumpRecord = this.connection.getCircuitDatapoint("info_hk_pumpe_r", this.device);
		if (pumpRecord != null) {
			pumpState = this.connection.getLinkedDatapoint(pumpRecord);
		} else {
			pumpState = null;
		}
		if (pumpState != null) {
			pumpOn = Boolean.valueOf(pumpState.getMinimumValueText().equalsIgnoreCase("Ein"));
		}
		// Same mapping as loadPumpState, applied to info_hk_pumpe_r and stored in ecoFlag.
		this.ecoFlag = pumpOn;
	}

	@Override
	public Boolean isEnabled() {
		DatapointRecord statusRecord;
		// Reads the status from the repository on each call instead of using the controlState
		// loaded by refresh, with the same datapoint fallback as loadOperatingMode.
		DatapointRecord stateRecord = this.connection.getCircuitDatapoint("aktuelle_betriebsart_r", this.device);
		if (stateRecord == null) {
			stateRecord = this.connection.getCircuitDatapoint("info_heizungsstatus_r", this.device);
		}
		if (stateRecord != null) {
			statusRecord = this.connection.getLinkedDatapoint(stateRecord);
		} else {
			statusRecord = null;
		}
		if (statusRecord == null) {
			// Without a status option, the frost flag from the last refresh decides on its own.
			return this.enabledFlag;
		}
		String statusText = statusRecord.getMinimumValue();
		// True when enabledFlag is set or when the status text from getMinimumValue equals one of
		// the five listed texts exactly, with case counted.
		return Boolean.valueOf(this.enabledFlag || statusText.equals("Raumfrostschutz aktiv") || statusText.equals("Vorlauffrostschutz aktiv") || statusText.equals("Anlagenfrostschutz aktiv") || statusText.equals("Frostschutz aktiv") || statusText.equals("Absenkung Frostschutz"));
	}

	@Override
	public LocalizedConfigurationItem getConfiguration() {
		return this.configuration2;
	}
}
