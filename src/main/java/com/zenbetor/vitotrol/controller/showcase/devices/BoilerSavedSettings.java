/*
 * Supplies fixed demo saved settings. Each refresh writes the same four numeric settings and a
 * freshly built time program, so earlier values never carry over. The time table maps each Weekday
 * constant to a one-entry map keyed by slot 0.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Demo saved settings, replaced as a whole on each call to refresh.
 */
class BoilerSavedSettings extends ShowcaseSavedSettings {

	private final FullShowcase owner;

	BoilerSavedSettings(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.precision = 1000;
		this.scale = 4.35f;
		this.step = 230;
		this.offset = 3177f;
		// The program gets a new table on each call, so any program held before the call is
		// replaced together with its days.
		this.parameter = new ShowcaseProgram(10, 3,
			TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, createTimeTable());
	}

	// One time slot, identical for every weekday.
	private Map<Weekday, Map<Integer, TimeProgramEntry>> createTimeTable() {
		Map<Weekday, Map<Integer, TimeProgramEntry>> timeTable =
			new HashMap<Weekday, Map<Integer, TimeProgramEntry>>();
		TimeProgramEntry t1 =
			FullShowcase.createCharacteristic(6, 0, 22, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
		for (Weekday day : Weekday.values()) {
			Map<Integer, TimeProgramEntry> dayTable =
				new HashMap<Integer, TimeProgramEntry>();
			// Each day gets its own copy() result instead of t1 itself.
			dayTable.put(0, t1.copy());
			timeTable.put(day, dayTable);
		}
		return timeTable;
	}
}
