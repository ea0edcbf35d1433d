/*
 * Supplies a demo device with four heating circuits, one module for each feature area, and an
 * error history holding nine fixed fault records. createRecords keys four circuit handlers by
 * showcase units 0 to 3. Each feature create method builds a new object around this catalog
 * instance. The only exception is the drinking water module, which is null.
 * createErrorHistoryModule delegates to createModule, which fills a ShowcaseModule from
 * createFaultRecords, sets its flags and only then refreshes it. createVitotwinModule depends on
 * createEnergyModule, because its argument must be the saved-settings object that method returns.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.data.maintenance.SensorFault;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseSavedSettings;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseUnit;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.ParameterView;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.modules.model.StateView;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.modules.model.ZoneView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Demo device with four heating circuits and a list of fault messages.
 */
public class FullShowcase extends ShowcaseCatalog {

    /**
     * Each call goes through createModule and builds a new module, so every caller gets its own
     * fault list with fresh timestamps.
     */
    @Override
    public Module createErrorHistoryModule() {
        return createModule();
    }

    protected FullShowcase(Context context) {
        super(context);
    }

    @Override
    protected Map<ValueDescriptor, HeatingProgramSettings> createRecords() {
        // LinkedHashMap keeps insertion order, so the circuits are iterated as unit 0, 1, 2, 3. A
        // plain HashMap would give no order guarantee.
        Map<ValueDescriptor, HeatingProgramSettings> records = new LinkedHashMap<>();
        ShowcaseUnit firstUnit = new ShowcaseUnit(0);
        // Each handler receives the same unit object that serves as its map key, and a
        // configuration controller created for that unit, so key, handler and controller always
        // refer to the same index.
        records.put(firstUnit, new AllModulesFirstCircuitHandler(this, firstUnit, createConfigurationController(firstUnit)));
        ShowcaseUnit secondUnit = new ShowcaseUnit(1);
        records.put(secondUnit, new AllModulesSecondCircuitHandler(this, secondUnit, createConfigurationController(secondUnit)));
        ShowcaseUnit thirdUnit = new ShowcaseUnit(2);
        records.put(thirdUnit, new AllModulesThirdCircuitHandler(this, thirdUnit, createConfigurationController(thirdUnit)));
        ShowcaseUnit fourthUnit = new ShowcaseUnit(3);
        records.put(fourthUnit, new AllModulesFourthCircuitHandler(this, fourthUnit, createConfigurationController(fourthUnit)));
        return records;
    }

    @Override
    public SettingsView createWaterHeaterModule() {
        // This and the following feature modules each receive this catalog and are built anew on
        // every call. Nothing is cached between calls.
        return new BoilerDataListener(this);
    }

    @Override
    public SettingsView createDrinkingWaterModule() {
        // This device has no drinking water module. Callers receive null and must handle it.
        return null;
    }

    @Override
    public OperatingSettings createOperatingDataModule() {
        return new BoilerEventListener(this);
    }

    @Override
    public SolarSettings createSolarModule() {
        return new BoilerCurve(this);
    }

    @Override
    public ProgramSettings createVentilationModule() {
        return new VentilationHandler(this);
    }

    @Override
    public ParameterView createEnergyModule() {
        // The object returned here is the one createVitotwinModule expects as its argument.
        return new BoilerSavedSettings(this);
    }

    @Override
    public ZoneView createFuelCellModule() {
        return new EnergyManagerHandler(this);
    }

    @Override
    public ControlSettings createVitotwinModule(ParameterView params) {
        // params must be a ShowcaseSavedSettings, such as the instance from createEnergyModule, or
        // this cast throws ClassCastException. A null passes the cast, but the toggle then fails
        // when setPowerDemand hands the flag on to the saved settings.
        final ShowcaseSavedSettings settings = (ShowcaseSavedSettings) params;
        return new BoilerToggle(this, settings);
    }

    @Override
    public StateView createBoilerModule() {
        return new BoilerStateView(this);
    }

    @Override
    public TimerSettings createCo2SavingsModule() {
        // CO2 savings in kg.
        return new EnergyChannels(this);
    }

    @Override
    public TimerSettings createGasConsumptionModule() {
        // Gas consumption in cubic metres.
        return new GasChannels(this);
    }

    @Override
    public TimerSettings createElectricityProductionModule() {
        // Electricity in kWh.
        return new ElectricityChannels(this);
    }

    @Override
    public TimerSettings createEnvironmentalHeatModule() {
        return new ConsumptionChannels(this);
    }

    /**
     * The returned module starts with the nine records from createFaultRecords and is marked
     * displayed and active.
     */
    public AbstractModule createModule() {
        ShowcaseModule module = new ShowcaseModule();
        module.setEntries(createFaultRecords());
        module.setDisplayed(true);
        module.setActive(true);
        // refresh() runs after the setters, so it sees the fault list and both flags already in
        // place.
        module.refresh();
        return module;
    }

    /**
     * The list holds nine SensorFault entries with ids "1" to "9". Each entry uses that same
     * string for both of its first two arguments and the same pair of boolean flags. Each entry
     * also gets its own new Date(), so the timestamps are the creation time and can differ by a
     * few milliseconds.
     */
    private List<Record> createFaultRecords() {
        List<Record> records = new ArrayList<>();
        records.add(new SensorFault("1", "1", "Outside temperature sensor lead break", true, false, new Date()));
        records.add(new SensorFault("2", "2", "Connection problem", true, false, new Date()));
        records.add(new SensorFault("3", "3", "Invalid device", true, false, new Date()));
        records.add(new SensorFault("4", "4", "Internal server error", true, false, new Date()));
        records.add(new SensorFault("5", "5", "Unsupported media type", true, false, new Date()));
        records.add(new SensorFault("6", "6", "Unsupported error", true, false, new Date()));
        records.add(new SensorFault("7", "7", "Inside temperature sensor lead break", true, false, new Date()));
        records.add(new SensorFault("8", "8", "External server error", true, false, new Date()));
        records.add(new SensorFault("9", "9", "Electric energy consumption is too big", true, false, new Date()));
        return records;
    }
}
