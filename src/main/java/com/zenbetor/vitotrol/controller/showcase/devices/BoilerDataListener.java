/*
 * Supplies fixed demo values for a boiler data listener. Each refresh call overwrites the ranged
 * values, flags and both time programs with new objects. The one field refresh may leave alone is
 * enabled, depending on the build. The two programs come from separate createTimeTable calls, so
 * they share no maps or entries.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;

import java.util.HashMap;
import java.util.Map;

class BoilerDataListener extends ShowcaseDataListener {

	private final FullShowcase owner;

	BoilerDataListener(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		this.currentValue = new RangedValue(55, 0, 127);
		this.maxValue = new RangedValue(55, 10, 95);
		this.defaultValue = new RangedValue(20, 0, 127);
		this.available = false;
		this.visible = false;
		// enabled is set to true only in Vitotrol Plus builds. In other builds this call
		// leaves it at whatever value it already had.
		if (BuildFlags.isVitotrolPlus())
			this.enabled = true;
		this.minValue = new RangedValue(55, 0, 120);
		// Both programs are built with the same arguments, but each gets its own table, so a
		// change to one day in primaryParameter leaves secondaryParameter untouched.
		this.primaryParameter = new ShowcaseProgram(10, 4,
				TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER,
				createTimeTable());
		this.secondaryParameter = new ShowcaseProgram(10, 4,
				TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER,
				createTimeTable());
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
			// Each weekday stores the result of its own copy() call under slot key 0, not the
			// shared t1, so the day maps hold separate entries.
			dayTable.put(0, t1.copy());
			timeTable.put(day, dayTable);
		}
		return timeTable;
	}
}
