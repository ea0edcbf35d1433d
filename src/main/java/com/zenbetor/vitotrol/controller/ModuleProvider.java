package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.modules.reading.LabeledData;
import com.zenbetor.vitotrol.modules.reading.MapData;
import com.zenbetor.vitotrol.modules.reading.Reading;

/**
 * Factories for five module objects, each with its own return type from the modules packages.
 */
public interface ModuleProvider {
    Reading createWorkingHoursModule();
    DataSet createEngineModule();
    MapData createGeneratorModule();
    LabeledData createHeatingWaterModule();
    AbstractModule createErrorModule();
}
