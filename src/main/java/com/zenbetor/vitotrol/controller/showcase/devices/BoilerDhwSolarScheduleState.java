/*
 * Simulated boiler circuit with the same refresh values as the single-entry DHW state but a
 * two-entry daily schedule. refresh resets mode, program list, setpoint, flags and four readings,
 * builds a ShowcaseProgram from buildBoilerSchedules and selects MODE_DHW_ONLY. Each call
 * allocates new objects, so edits made to the earlier ones are discarded.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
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

class BoilerDhwSolarScheduleState extends ShowcaseHeatingProgramHandler {
    final Vitodens300WHo2bCvucShowcase owner;

    @Override
    public void refresh() {
        mode = AccessMode.MODE_DISABLED;

        // A new list is built on each call; the five programs keep this insertion order, and the
        // program selected at the end of refresh is one of them.
        programs = new LinkedList<>();
        programs.add(HeatingProgram.MODE_DISABLED);
        programs.add(HeatingProgram.MODE_DHW_ONLY);
        programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
        programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
        programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);

        programSettings = new DateRange();

        controlState = OperatingStatus.STATUS_NORMAL_MODE;

        // The setpoint is created in MODE_DISABLED, matching mode, and is given the inherited
        // modeListener.
        modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(20, 3, 37));
        enabledFlag = false;

        holidayFlag = false;

        // The schedule is rebuilt on each refresh, so weekly edits do not survive it.
        parameter = new ShowcaseProgram(10, 4,
                TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildBoilerSchedules());

        modeReading = new RangedValue(21, 10, 120);
        targetReading = new RangedValue(19, 3, 37);
        secondaryReading = new RangedValue(3, 3, 37);
        tertiaryReading = new RangedValue(20.5f, 3, 37);

        program = HeatingProgram.MODE_DHW_ONLY;
    }

    BoilerDhwSolarScheduleState(Vitodens300WHo2bCvucShowcase owner, ValueDescriptor unit, LocalizedConfigurationItem getController) {
        super(unit, getController);
        this.owner = owner;
    }

    /**
     * Every Weekday constant gets its own map, with key 0 from (0, 0) to (24, 0) and key 1 from
     * (18, 0) to (23, 0), both at the boiler normal level. Each slot holds the result of its own
     * copy() call rather than the shared normalFrom or normalTo instance.
     */
    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildBoilerSchedules() {
        Map<Weekday, Map<Integer, TimeProgramEntry>> schedules = new HashMap<>();

        // Normal schedule
        final TimeProgramEntry normalFrom = Vitodens300WHo2bCvucShowcase.createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
        final TimeProgramEntry normalTo = Vitodens300WHo2bCvucShowcase.createCharacteristic(18, 0, 23, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
        for (Weekday weekday : Weekday.values()) {
            Map<Integer, TimeProgramEntry> entries = new HashMap<>();
            entries.put(0, normalFrom.copy());
            entries.put(1, normalTo.copy());
            schedules.put(weekday, entries);
        }

        return schedules;

    }
}
