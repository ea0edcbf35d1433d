/*
 * Water-heater data returned by VitovalorModuleFactory.createWaterHeaterModule, one new instance
 * per call. Refresh sets fixed current, maximum, minimum and default values and marks the module
 * unavailable and hidden. It also attaches a schedule in which every weekday has one boiler-normal
 * period from 6:00 to 22:00.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseDataListener;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseProgram;

import java.util.HashMap;
import java.util.Map;

import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet.TIME_PROGRAM_LEVELS_BOILER;
import static com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel.LEVEL_BOILER_NORMAL;

class VitovalorModuleFactory$5 extends ShowcaseDataListener {

    final VitovalorModuleFactory factory;

    VitovalorModuleFactory$5(VitovalorModuleFactory factory) {
        this.factory = factory;
    }

    @Override
    public void refresh() {
        this.currentValue = new RangedValue(55.0F, 0.0F, 127.0F);
        this.maxValue = new RangedValue(55.0F, 10.0F, 95.0F);
        this.minValue = new RangedValue(35.0F, 10.0F, 95.0F);
        this.defaultValue = new RangedValue(20.0F, 0.0F, 127.0F);
        this.available = false;
        this.visible = false;
        // The schedule is rebuilt through buildTimePrograms on each refresh.
        this.primaryParameter = new ShowcaseProgram(10, 3, TIME_PROGRAM_LEVELS_BOILER, this.buildTimePrograms());
    }

    private Map<Weekday, Map<Integer, TimeProgramEntry>> buildTimePrograms() {
        Map ts = new HashMap();
        TimeProgramEntry wh = VitovalorModuleFactory.createCharacteristic(6, 0, 22, 0, LEVEL_BOILER_NORMAL);
        Weekday[] weekdays = Weekday.values();
        int count = weekdays.length;

        for(int index = 0; index < count; ++index) {
            Weekday wd = weekdays[index];
            Map map = new HashMap();
            // The int key 0 is autoboxed, which is equal to the Integer.valueOf(0) used by the
            // sibling handlers.
            map.put(0, wh.copy());
            ts.put(wd, map);
        }

        return ts;
    }
}
