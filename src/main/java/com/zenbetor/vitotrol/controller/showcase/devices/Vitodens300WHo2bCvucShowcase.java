/*
 * Defines a demo boiler device by overriding factory methods of BoilerShowcase. createRecords()
 * pairs three ShowcaseUnit descriptors, numbered 0 to 2, with a full schedule state, a DHW state
 * and a DHW plus solar state. The solar and hot water storage factories return new setup objects
 * that are given this showcase.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.storage.Storage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Showcase device with three simulated units, each backed by its own schedule state. Subclasses
 * replace the hot water storage or add a ventilation module.
 */
public class Vitodens300WHo2bCvucShowcase extends BoilerShowcase {

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so iterating the records yields units 0, 1 and 2 in
        // that order.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();

        ValueDescriptor v;
        HeatingProgramSettings s;

        // The same descriptor object serves as the map key and as the argument to both the state
        // and its configuration controller.
        v = new ShowcaseUnit(0);
        // Each state gets a configuration controller built for its own unit.
        s = new BoilerFullScheduleState(this, v, createConfigurationController(v));
        records.put(v, s);

        v = new ShowcaseUnit(1);
        s = new BoilerDhwScheduleState(this, v, createConfigurationController(v));
        records.put(v, s);

        v = new ShowcaseUnit(2);
        s = new BoilerDhwSolarScheduleState(this, v, createConfigurationController(v));
        records.put(v, s);

        return records;
    }

    @Override
    public SolarSettings createSolarModule() {
        // A new instance is returned on every call; nothing is cached here.
        return new BoilerSystemSetup(this);
    }

    @Override
    public Storage createHotWaterStorageModule() {
        // The storage module is a VitodensSystemSetup, a different class from the
        // BoilerSystemSetup returned for solar.
        return new VitodensSystemSetup(this);
    }

    public Vitodens300WHo2bCvucShowcase(Context context) {
        super(context);
    }
}
