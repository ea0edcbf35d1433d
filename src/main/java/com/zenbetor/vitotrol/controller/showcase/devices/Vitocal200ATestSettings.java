/*
 * Reuses all demo data of Vitocal200ASettings and changes only the error history.
 * createDeviceModel builds a ShowcaseModule holding three SensorFault records with
 * setDisplayed(false), and createErrorHistoryModule returns it.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.data.maintenance.SensorFault;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Module;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Class Vitocal200ATestSettings.
 */
public class Vitocal200ATestSettings extends Vitocal200ASettings {

    /**
     * Same as the parent's createErrorHistoryModule(). Both resolve to the createDeviceModel() override below.
     */
    @Override
    public Module createErrorHistoryModule() {
        return createDeviceModel();
    }

    /**
     * Instantiates a new vitocal200 A test settings.
     *
     * @param context the context
     */
    protected Vitocal200ATestSettings(Context context) {
        super(context);
    }

    @Override
    public AbstractModule createDeviceModel() {
        ShowcaseModule module = new ShowcaseModule();
        // The entries are set on a list built fresh for each call, before the module is returned.
        module.setEntries(buildSensorEntries());
        module.setDisplayed(false);
        return module;
    }

    private List<Record> buildSensorEntries() {
        List<Record> entries = new ArrayList<>();
        // Three records, identical except for the index strings "0", "1" and "2". Each gets its
        // own new Date() when it is created.
        for (int index = 0 ; index < 3 ; index++) {
            entries.add(new SensorFault("3", "Outside temperature sensor lead break",
                    Integer.toString(index), false, true, new Date()));
        }
        return entries;
    }
}
