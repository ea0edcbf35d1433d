/*
 * Simulated boiler heating circuit whose refresh resets every handler field to fixed showcase
 * values. refresh builds the selectable program list, the read-only setpoint, four ranged readings
 * and a ShowcaseProgram whose weekly schedule comes from buildBoilerSchedules, then selects the
 * DHW-only program. Each call creates new objects, so changes made to the earlier ones are
 * dropped.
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

class BoilerDhwScheduleState extends ShowcaseHeatingProgramHandler {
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

        // The setpoint starts in MODE_DISABLED, the same as the mode field above, and is handed
        // the inherited modeListener.
        modeHolder = new ReadOnlySetpoint(modeListener, AccessMode.MODE_DISABLED, new RangedValue(20, 3, 37));
        enabledFlag = false;

        holidayFlag = false;

        // The schedule map is rebuilt on every refresh rather than shared between calls.
        parameter = new ShowcaseProgram(10, 4,
                TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER, buildBoilerSchedules());

        modeReading = new RangedValue(21, 10, 120);
        targetReading = new RangedValue(19, 3, 37);
        secondaryReading = new RangedValue(3, 3, 37);
        tertiaryReading = new RangedValue(20.5f, 3, 37);

        // MODE_DHW_ONLY is one of the five entries added to programs above, so the selected
        // program is in the list.
        program = HeatingProgram.MODE_DHW_ONLY;
    }

    BoilerDhwScheduleState(Vitodens300WHo2bCvucShowcase owner, ValueDescriptor unit, LocalizedConfigurationItem getController) {
        super(unit, getController);
        this.owner = owner;
    }

    /**
     * Builds one map per Weekday constant, each with a single entry under key 0 from (0, 0) to
     * (24, 0) at the boiler normal level; each day receives its own copy() result rather than the
     * shared normalFrom instance.
     */
    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildBoilerSchedules() {
        Map<Weekday, Map<Integer, TimeProgramEntry>> schedules = new HashMap<>();

        // Normal schedule
        final TimeProgramEntry normalFrom = Vitodens300WHo2bCvucShowcase.createCharacteristic(0, 0, 24, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL);
        for (Weekday weekday : Weekday.values()) {
            Map<Integer, TimeProgramEntry> entries = new HashMap<>();
            entries.put(0, normalFrom.copy());
            schedules.put(weekday, entries);
        }

        return schedules;

    }
}
