/*
 * Ventilation data for the Vitodens 300-W showcase. refresh sets a fixed reading, an intensive
 * ventilation status and the automatic ventilation program, then builds a ShowcaseProgram on the
 * heat-pump level set from buildHeatPumpSchedules. Every refresh builds a new schedule map.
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

class Vitodens300WSchedule extends ShowcaseHandler {
    final Vitodens300WShowcase owner;

    @Override
    public void refresh() {
        reading = new RangedValue(21, 10, 30);
        programSettings = new DateRange();
        schedule = VentilationStatus.STATUS_VENTILATION_INTENSIVE;
        program = HeatingProgram.MODE_VENTILATION_AUTO;

        // The second argument is 8 here, against 4 in the boiler states.
        parameter = new ShowcaseProgram(10, 8,
                TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP, buildHeatPumpSchedules());
    }

    Vitodens300WSchedule(Vitodens300WShowcase owner) {
        super();
        this.owner = owner;
    }

    /**
     * Each weekday gets three slots, with keys 0 to 2 holding the reduced, normal and high levels
     * in that order. The end pair of one entry matches the start pair of the next, (6, 0) and then
     * (20, 0), and each slot holds its own copy() result.
     */
    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildHeatPumpSchedules() {
        Map<Weekday, Map<Integer, TimeProgramEntry>> schedules = new HashMap<>();

        // Same reduced, normal and high phases on every weekday
        final TimeProgramEntry normalFrom = Vitodens300WShowcase.createCharacteristic(3, 10, 6, 0, TimeProgramLevel.LEVEL_REDUCED);
        final TimeProgramEntry normalTo = Vitodens300WShowcase.createCharacteristic(6, 0, 20, 0, TimeProgramLevel.LEVEL_NORMAL);
        final TimeProgramEntry normalTo1 = Vitodens300WShowcase.createCharacteristic(20, 0, 23, 10, TimeProgramLevel.LEVEL_HIGH);
        for (Weekday weekday : Weekday.values()) {
            Map<Integer, TimeProgramEntry> entries = new HashMap<>();
            entries.put(0, normalFrom.copy());
            entries.put(1, normalTo.copy());
            entries.put(2, normalTo1.copy());
            schedules.put(weekday, entries);
        }

        return schedules;

    }
}
