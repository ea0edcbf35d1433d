/*
 * Builds the heating-circuit data for showcase unit 0 in VitovalorModuleFactory.createRecords.
 * Each refresh call assigns new objects to every field it sets, so any earlier change to those
 * fields is replaced by the same defaults. The time schedule comes from buildTimePrograms, which
 * gives each weekday two boiler-normal periods, and is wrapped in a ShowcaseProgram. Unlike the
 * other two circuits, this one starts in MODE_AUTO.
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

class VitovalorModuleFactory$1 extends ShowcaseHeatingProgramHandler {

    /**
     * Creating factory, set once by the constructor.
     */
    final VitovalorModuleFactory factory;

	VitovalorModuleFactory$1(VitovalorModuleFactory factory, ValueDescriptor unit, LocalizedConfigurationItem itl) {
		super(unit, itl);
        this.factory = factory;
    }

	@Override
	public void refresh() {
		this.mode = AccessMode.MODE_NOT_SUPPORTED;
		// A new list on each refresh keeps the five selectable programs in a fixed order, from
		// none through auto.
		this.programs = new LinkedList();
		this.programs.add(HeatingProgram.MODE_NONE);
		this.programs.add(HeatingProgram.MODE_PROTECTION);
		this.programs.add(HeatingProgram.MODE_REDUCED);
		this.programs.add(HeatingProgram.MODE_COMFORT);
		this.programs.add(HeatingProgram.MODE_AUTO);
		this.programSettings = new DateRange();
		this.controlState = OperatingStatus.STATUS_NORMAL;
		// The read-only holder starts at 19.0 here, against 20.0 in the other two showcase
		// circuits.
		this.modeHolder = new ReadOnlySetpoint(this.modeListener, AccessMode.MODE_NOT_SUPPORTED,
				new RangedValue(19.0F, 3.0F, 37.0F));
		this.boostFlag = false;
		this.holidayFlag = false;
		// The schedule map is rebuilt on every refresh rather than kept between calls.
		this.parameter = new ShowcaseProgram(10, 3, TIME_PROGRAM_LEVELS_BOILER, buildTimePrograms());
		this.modeReading = new RangedValue(60.0F, 10.0F, 120.0F);
		this.targetReading = new RangedValue(20.0F, 3.0F, 37.0F);
		this.secondaryReading = new RangedValue(16.0F, 3.0F, 37.0F);
		this.tertiaryReading = new RangedValue(20.5F, 3.0F, 37.0F);
		this.program = HeatingProgram.MODE_AUTO;
		this.holidayProgram = OperatingProgram.FROST_PROTECTION;
	}

	private Map<Weekday, Map<Integer, TimeProgramEntry>> buildTimePrograms() {
		Map ts = new HashMap();
		// Start and end are hour, minute pairs, so the two entries span 6:00 to 9:00 and 18:00 to
		// 23:00.
		TimeProgramEntry ml = VitovalorModuleFactory.createCharacteristic(6, 0, 9, 0, LEVEL_BOILER_NORMAL);
		TimeProgramEntry el = VitovalorModuleFactory.createCharacteristic(18, 0, 23, 0, LEVEL_BOILER_NORMAL);
		Weekday[] weekdays = Weekday.values();
		int count = weekdays.length;

		// Looping over Weekday.values() gives every day in the enum, including any later addition,
		// the same two slots.
		for (int index = 0; index < count; ++index) {
			Weekday wd = weekdays[index];
			Map map = new HashMap();
			// Each day stores copy() results under keys 0 and 1, never ml or el themselves.
			map.put(Integer.valueOf(0), ml.copy());
			map.put(Integer.valueOf(1), el.copy());
			ts.put(wd, map);
		}

		return ts;
	}
}
