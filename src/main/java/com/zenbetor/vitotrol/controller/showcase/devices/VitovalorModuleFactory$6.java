/*
 * Saved settings whose refresh sets four fixed numbers and a schedule giving every weekday one
 * boiler-normal period from 6:00 to 22:00. The VitovalorModuleFactory$7 toggle takes an instance
 * of this type as its constructor argument.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;

import java.util.HashMap;
import java.util.Map;

import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER;
import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel.LEVEL_BOILER_NORMAL;

/**
 * Returned by createEnergyModule. Because it is a ShowcaseSavedSettings, it passes the cast in
 * createVitotwinModule.
 */
class VitovalorModuleFactory$6 extends ShowcaseSavedSettings {

    final VitovalorModuleFactory factory;

    VitovalorModuleFactory$6(VitovalorModuleFactory factory) {
        this.factory = factory;
    }

    @Override
    public void refresh() {
        // The fields precision, scale, step and offset are reset to the same fixed values on every
        // refresh, undoing any earlier change.
        this.precision = 1000;
        this.scale = 4.35F;
        this.step = 230;
        this.offset = 3177.0F;
        // Passing buildTimePrograms() here builds a fresh schedule map on each refresh.
        this.parameter = new ShowcaseProgram(10, 3, TIME_PROGRAM_LEVELS_BOILER, this.buildTimePrograms());
    }

    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildTimePrograms() {
        Map ts = new HashMap();
        // Same hour, minute span as the water-heater schedule: 6:00 to 22:00.
        TimeProgramEntry wh = VitovalorModuleFactory.createCharacteristic(6, 0, 22, 0, LEVEL_BOILER_NORMAL);
        Weekday[] weekdays = Weekday.values();
        int count = weekdays.length;

        for(int index = 0; index < count; ++index) {
            Weekday wd = weekdays[index];
            Map map = new HashMap();
            // Each weekday holds a single entry under key 0.
            map.put(Integer.valueOf(0), wh.copy());
            ts.put(wd, map);
        }

        return ts;
    }
}
