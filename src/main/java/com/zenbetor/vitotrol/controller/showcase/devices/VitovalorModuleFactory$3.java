/*
 * Builds the heating-circuit data for showcase unit 2 in VitovalorModuleFactory.createRecords. Its
 * refresh matches unit 1 line for line except for the starting program, MODE_PROTECTION. The three
 * showcase circuits therefore start in auto, reduced and protection mode respectively. The holiday
 * program is frost protection, the boost and holiday flags are off, and buildTimePrograms supplies
 * one all-day boiler-normal entry per weekday.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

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
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingProgramHandler;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER;
import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel.LEVEL_BOILER_NORMAL;

class VitovalorModuleFactory$3 extends ShowcaseHeatingProgramHandler {

    /**
     * Creating factory, set once by the constructor.
     */
    final VitovalorModuleFactory factory;

	VitovalorModuleFactory$3(VitovalorModuleFactory factory, ValueDescriptor unit, LocalizedConfigurationItem item) {
        super(unit, item);
        this.factory = factory;
    }

	@Override
	public void refresh() {
		// Refresh resets the mode first, then rebuilds the program list, settings, readings and
		// schedule with new objects on each call.
		this.mode = AccessMode.MODE_NOT_SUPPORTED;
		this.programs = new LinkedList();
		this.programs.add(HeatingProgram.MODE_NONE);
		this.programs.add(HeatingProgram.MODE_PROTECTION);
		this.programs.add(HeatingProgram.MODE_REDUCED);
		this.programs.add(HeatingProgram.MODE_COMFORT);
		this.programs.add(HeatingProgram.MODE_AUTO);
		this.programSettings = new DateRange();
		this.controlState = OperatingStatus.STATUS_NORMAL;
		this.modeHolder = new ReadOnlySetpoint(this.modeListener, AccessMode.MODE_NOT_SUPPORTED,
				new RangedValue(20.0F, 3.0F, 37.0F));
		this.boostFlag = false;
		this.holidayFlag = false;
		this.parameter = new ShowcaseProgram(10, 3, TIME_PROGRAM_LEVELS_BOILER, this.buildTimePrograms());
		this.modeReading = new RangedValue(60.0F, 10.0F, 120.0F);
		this.targetReading = new RangedValue(20.0F, 3.0F, 37.0F);
		this.secondaryReading = new RangedValue(16.0F, 3.0F, 37.0F);
		this.tertiaryReading = new RangedValue(20.5F, 3.0F, 37.0F);
		// The only value that distinguishes this circuit from unit 1.
		this.program = HeatingProgram.MODE_PROTECTION;
		this.holidayProgram = OperatingProgram.FROST_PROTECTION;
	}

	private Map<Weekday, Map<Integer, TimeProgramEntry>> buildTimePrograms() {
		Map ts = new HashMap();
		// The hour, minute pairs 0, 0 and 24, 0 make one entry covering the full day.
		TimeProgramEntry el = VitovalorModuleFactory.createCharacteristic(0, 0, 24, 0, LEVEL_BOILER_NORMAL);
		Weekday[] weekdays = Weekday.values();
		int count = weekdays.length;

		// The loop visits every Weekday value, so no day is left without an entry.
		for (int index = 0; index < count; ++index) {
			Weekday wd = weekdays[index];
			Map map = new HashMap();
			// Key 0 is the only slot per day.
			map.put(Integer.valueOf(0), el.copy());
			ts.put(wd, map);
		}

		return ts;
	}

}
