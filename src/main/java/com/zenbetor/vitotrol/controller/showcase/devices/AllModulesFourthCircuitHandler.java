/*
 * Supplies fixed demo values for one heating circuit. refresh() reassigns each inherited field it
 * uses in one pass, ending with a weekly ShowcaseProgram whose table comes from createTimeTable().
 * Nothing is read from earlier state, so repeated calls give the same values apart from the
 * build-dependent first program.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingProgram;
import com.zenbetor.vitotrol.controller.data.OperatingStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ReadOnlySetpoint;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Demo heating circuit. Each call to initialize overwrites every inherited field with new objects,
 * so a repeat call discards any state changed since.
 */
class AllModulesFourthCircuitHandler extends ShowcaseHeatingProgramHandler {

	/**
	 * Showcase passed in at construction; it is final, so it cannot be replaced afterwards.
	 */
	private final FullShowcase owner;

	AllModulesFourthCircuitHandler(FullShowcase owner, ValueDescriptor descriptor,
			LocalizedConfigurationItem configuration) {
		// The descriptor and configuration go straight to the superclass; only the owner is kept
		// here.
		super(descriptor, configuration);
		this.owner = owner;
	}

	@Override
	public void refresh() {
		// The access mode is disabled, matching the disabled mode of the setpoint built below.
		this.mode = AccessMode.MODE_DISABLED;
		this.programs = new LinkedList<HeatingProgram>();
		// The ecotronic normal mode is offered only in Vitotrol Plus builds. When present it comes
		// first, so every later mode sits one position further down the list.
		if (BuildFlags.isVitotrolPlus())
			this.programs.add(HeatingProgram.MODE_ECOTRONIC_NORMAL);

		// Twelve entries are always added after the optional first one, so the list holds 12
		// programs in standard builds and 13 in Vitotrol Plus builds.
		this.programs.add(HeatingProgram.MODE_DISABLED);
		this.programs.add(HeatingProgram.MODE_ECOTRONIC_STANDBY);
		this.programs.add(HeatingProgram.MODE_DHW_ONLY);
		this.programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
		this.programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
		this.programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);
		this.programs.add(HeatingProgram.MODE_REDUCED);
		this.programs.add(HeatingProgram.MODE_COMFORT);
		this.programs.add(HeatingProgram.MODE_NONE);
		this.programs.add(HeatingProgram.MODE_HEATING_COOLING_DHW);
		this.programs.add(HeatingProgram.MODE_AUTO);
		this.programs.add(HeatingProgram.MODE_PROTECTION);

		this.programSettings = new DateRange();
		// The status is normal mode even though the access mode and setpoint are disabled; these
		// fields are set independently of each other.
		this.controlState = OperatingStatus.STATUS_NORMAL_MODE;
		// The setpoint is read-only and disabled. It is built from 19 with bounds 3 and 37, the
		// same bounds used for the room, frost and reduced values below.
		this.modeHolder = new ReadOnlySetpoint(this.modeListener,
				AccessMode.MODE_DISABLED, new RangedValue(19, 3, 37));
		this.enabledFlag = false;
		this.holidayFlag = false;
		// A fresh table is built on every refresh and handed to the program with the boiler level
		// set, so edits to an earlier table do not survive.
		this.parameter = new ShowcaseProgram(10, 4,
				TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER,
				createTimeTable());
		// This reading alone uses bounds 10 to 120, and 58 lies inside them.
		this.modeReading = new RangedValue(58, 10, 120);
		this.targetReading = new RangedValue(22, 3, 37);
		this.secondaryReading = new RangedValue(3, 3, 37);
		this.tertiaryReading = new RangedValue(21, 3, 37);
		// The active program is one of the listed entries, at index 3 in standard builds or index
		// 4 in Plus builds.
		this.program = HeatingProgram.MODE_HEATING_AND_DHW;
		// The holiday program is set to frost protection even though the holiday flag above is
		// false.
		this.holidayProgram = OperatingProgram.FROST_PROTECTION;
	}

	// Same two time slots for every weekday.
	private Map<Weekday, Map<Integer, TimeProgramEntry>> createTimeTable() {
		Map<Weekday, Map<Integer, TimeProgramEntry>> timeTable =
			new HashMap<Weekday, Map<Integer, TimeProgramEntry>>();
		// Two slots, 06:00 to 09:00 and 18:00 to 23:00. They are stored under keys 0 and 1 in time
		// order.
		TimeProgramEntry t1 =
			FullShowcase.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
		TimeProgramEntry t2 =
			FullShowcase.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
		// Weekday.values() covers every constant, so no day is left without a table. Each day gets
		// its own copies of the two entries, so no two days hold the same entry object.
		for (Weekday day : Weekday.values()) {
			Map<Integer, TimeProgramEntry> dayTable =
				new HashMap<Integer, TimeProgramEntry>();
			dayTable.put(0, t1.copy());
			dayTable.put(1, t2.copy());
			timeTable.put(day, dayTable);
		}
		// The map is not kept in a field; refresh() passes it directly to the ShowcaseProgram
		// constructor.
		return timeTable;
	}
}
