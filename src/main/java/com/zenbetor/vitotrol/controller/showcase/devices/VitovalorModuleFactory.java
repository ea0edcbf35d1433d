/*
 * Showcase catalog for the Vitovalor device: each create method returns either a new showcase
 * module or null, and createRecords assembles the three heating circuits keyed by ShowcaseUnit.
 * The modules that exist are operating data, water heater, energy, Vitotwin, error history and the
 * circuits. Drinking water, electricity production, fuel cell, gas consumption, CO2 savings,
 * environmental heat, boiler and solar return null. createVitotwinModule casts its argument to
 * ShowcaseSavedSettings, so the energy module has to be created before the Vitotwin module that
 * wraps it.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;

import java.util.LinkedHashMap;
import java.util.Map;

public class VitovalorModuleFactory extends ShowcaseCatalog {
    @Override
    public OperatingSettings createOperatingDataModule() {
        return new VitovalorModuleFactory$4(this);
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        return null;
    }

    @Override
    public SettingsView createWaterHeaterModule() {
        // Like the operating and energy modules, a new instance is returned on every call.
        return new VitovalorModuleFactory$5(this);
    }

    @Override
    public TimerSettings createElectricityProductionModule() {
        return null;

    }

    @Override
    public ZoneView createFuelCellModule() {
        return null;
    }

    @Override
    public ControlSettings createVitotwinModule(ParameterView savedScheduleView) {
        // The cast requires a ShowcaseSavedSettings, such as the instance from createEnergyModule;
        // any other ParameterView throws ClassCastException here.
        return new VitovalorModuleFactory$7(this, (ShowcaseSavedSettings) savedScheduleView);
    }

    @Override
    public TimerSettings createGasConsumptionModule() {
        return null;
    }

    @Override
    public TimerSettings createCo2SavingsModule() {
        return null;
    }

    @Override
    public TimerSettings createEnvironmentalHeatModule() {
        return null;
    }

    @Override
    public StateView createBoilerModule() {
        return null;
    }

    @Override
    public ParameterView createEnergyModule() {
        return new VitovalorModuleFactory$6(this);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so iteration yields units 0, 1 and 2 in that order.
        Map<ValueDescriptor, HeatingProgramSettings> map = new LinkedHashMap<>();
        // The same descriptor is both the map key and the argument to
        // createConfigurationController, tying each handler to its own configuration item.
        ShowcaseUnit descriptor = new ShowcaseUnit(0);
        map.put(descriptor, new VitovalorModuleFactory$1(this, descriptor, createConfigurationController(descriptor)));
        // Reassigning descriptor leaves the earlier entry intact, since the map holds its own
        // reference to the previous key.
        descriptor = new ShowcaseUnit(1);
        map.put(descriptor, new VitovalorModuleFactory$2(this, descriptor, createConfigurationController(descriptor)));
        descriptor = new ShowcaseUnit(2);
        map.put(descriptor, new VitovalorModuleFactory$3(this, descriptor, createConfigurationController(descriptor)));
        return map;
    }

    /**
     * Protected constructor: instances come from this package or from a subclass.
     */
    protected VitovalorModuleFactory(Context context) {
        super(context);
    }

    /**
     * Returns a new ShowcaseModule on every call; createErrorHistoryModule calls this each time and
     * caches nothing.
     */
    public AbstractModule createShowcaseDevice() {
        return new ShowcaseModule();
    }

    @Override
    public AbstractModule createErrorHistoryModule() {
        return createShowcaseDevice();
    }

    @Override
    public SolarSettings createSolarModule() {
        return null;
    }
}
