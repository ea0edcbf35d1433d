/*
 * Simulated boiler circuit set to MODE_HEATING_AND_DHW with a two-slot daily schedule. refresh
 * resets every handler field to fixed values, builds a ShowcaseProgram from the per-day entries
 * and selects that program. Compared with the DHW-only states, it passes different numbers to the
 * setpoint and to modeReading, targetReading and tertiaryReading.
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

class BoilerFullScheduleState extends ShowcaseHeatingProgramHandler {
    final Vitodens300WHo2bCvucShowcase owner;

    @Override
    public void refresh() {
        mode = AccessMode.MODE_DISABLED;

        programs = new LinkedList<>();
        programs.add(HeatingProgram.MODE_DISABLED);
        programs.add(HeatingProgram.MODE_DHW_ONLY);
        programs.add(HeatingProgram.MODE_HEATING_AND_DHW);
        programs.add(HeatingProgram.MODE_CONSTANTLY_REDUCED);
        programs.add(HeatingProgram.MODE_CONSTANTLY_STANDARD);

        programSettings = new DateRange();

        controlState = OperatingStatus.STATUS_NORMAL_MODE;

        // This is built the same way as in the other boiler states, except that the first
        // RangedValue argument is 19 here instead of 20.
        modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(19, 3, 37));
        enabledFlag = false;

        holidayFlag = false;

        // A fresh schedule map is built on each refresh, so edits to the previous ShowcaseProgram
        // are dropped.
        parameter = new ShowcaseProgram(10, 4,
                TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildBoilerSchedules());

        modeReading = new RangedValue(58, 10, 120);
        targetReading = new RangedValue(22, 3, 37);
        secondaryReading = new RangedValue(3, 3, 37);
        tertiaryReading = new RangedValue(21, 3, 37);

        // MODE_HEATING_AND_DHW is the third entry of programs, so the selection is one of the
        // listed programs.
        program = HeatingProgram.MODE_HEATING_AND_DHW;
    }

    BoilerFullScheduleState(Vitodens300WHo2bCvucShowcase owner, ValueDescriptor unit, LocalizedConfigurationItem getController) {
        super(unit, getController);
        this.owner = owner;
    }

    /**
     * Gives each weekday two slots at the boiler normal level: key 0 from (6, 0) to (9, 0) and key
     * 1 from (18, 0) to (23, 0). Each day gets its own copy() results rather than the shared
     * normalFrom and normalTo instances.
     */
    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildBoilerSchedules() {
        Map<Weekday, Map<Integer, TimeProgramEntry>> schedules = new HashMap<>();

        // Normal schedule
        final TimeProgramEntry normalFrom = Vitodens300WHo2bCvucShowcase.createCharacteristic(6, 0, 9, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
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
