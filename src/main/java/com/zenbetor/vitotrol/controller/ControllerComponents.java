package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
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
import com.zenbetor.vitotrol.modules.storage.Storage;

/**
 * Supplies a controller's collaborators: three factory methods that build new objects from their
 * arguments, create*Module methods for a device's optional modules, plus getters for shared
 * services.
 */
public interface ControllerComponents {
    LocalizedConfigurationItem createConfigurationController(ValueDescriptor records);
    /**
     * Needs a LocalizedConfigurationItem, such as one returned by createConfigurationController.
     */
    HeatingProgramSettings createRecord(ValueDescriptor values, LocalizedConfigurationItem group);
    ControlSettings createVitotwinModule(ParameterView energy);

    Module createErrorHistoryModule();
    SettingsView createWaterHeaterModule();
    SettingsView createDrinkingWaterModule();
    SolarSettings createSolarModule();
    OperatingSettings createOperatingDataModule();
    ProgramSettings createVentilationModule();
    ParameterView createEnergyModule();
    ZoneView createFuelCellModule();
    /**
     * Four methods share the TimerSettings type, so the compiler cannot catch picking the wrong
     * one; choose by method name.
     */
    TimerSettings createCo2SavingsModule();
    TimerSettings createGasConsumptionModule();
    TimerSettings createElectricityProductionModule();
    TimerSettings createEnvironmentalHeatModule();
    Storage createHotWaterStorageModule();
    StateView createBoilerModule();
}
