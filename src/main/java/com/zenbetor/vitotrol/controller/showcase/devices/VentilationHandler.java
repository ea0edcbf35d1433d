/*
 * Supplies fixed demo ventilation values. Each refresh replaces the reading, the status and the
 * program mode, sets a new DateRange and builds a new time program through createTimeTable. The
 * time table maps each Weekday constant to three entries keyed 0, 1 and 2, and every day gets its
 * own copies.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;

import java.util.HashMap;
import java.util.Map;

class VentilationHandler extends ShowcaseHandler {

	private final FullShowcase owner;

	VentilationHandler(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		reading = new RangedValue(21, 10, 30);
		// A default-constructed DateRange replaces any range set before, so earlier program
		// settings do not survive a refresh.
		programSettings = new DateRange();
		schedule = VentilationStatus.STATUS_VENTILATION_INTENSIVE;
		program = HeatingProgram.MODE_VENTILATION_AUTO;
		parameter = new ShowcaseProgram(
			10, 8,
			TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP,
			createTimeTable());
	}

	// Reduced, normal and high slots, identical for every weekday.
	private Map<Weekday, Map<Integer, TimeProgramEntry>> createTimeTable() {
		Map<Weekday, Map<Integer, TimeProgramEntry>> timeTable =
			new HashMap<Weekday, Map<Integer, TimeProgramEntry>>();
		TimeProgramEntry t1 =
			FullShowcase.createCharacteristic(3, 10, 6, 0, TimeProgramLevel.LEVEL_REDUCED);
		// Each slot's first two arguments repeat the previous slot's last two: 6, 0 closes t1 and
		// opens t2, and 20, 0 closes t2 and opens t3.
		TimeProgramEntry t2 =
			FullShowcase.createCharacteristic(6, 0, 20, 0, TimeProgramLevel.LEVEL_NORMAL);
		TimeProgramEntry t3 =
			FullShowcase.createCharacteristic(20, 0, 23, 10, TimeProgramLevel.LEVEL_HIGH);
		for (Weekday day : Weekday.values()) {
			Map<Integer, TimeProgramEntry> dayTable =
				new HashMap<Integer, TimeProgramEntry>();
			// Copies are stored here, not t1, t2 and t3 themselves.
			dayTable.put(0, t1.copy());
			dayTable.put(1, t2.copy());
			dayTable.put(2, t3.copy());
			timeTable.put(day, dayTable);
		}
		return timeTable;
	}
}
