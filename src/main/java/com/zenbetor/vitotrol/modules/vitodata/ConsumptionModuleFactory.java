package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.TimerSettings;

/**
 * Each call creates a new module on the shared repository. Only the electricity and gas data sets
 * exist, and 2 and 3 are null, so callers must check for null.
 */
public class ConsumptionModuleFactory
implements DataSetProvider {
    DataRepository connection;

    public ConsumptionModuleFactory(DataRepository db) {
        this.connection = db;
    }

    @Override
    public TimerSettings getElectricityConsumption() {
        return new ElectricityConsumptionModule(this.connection);
    }

    @Override
    public TimerSettings getDataSet2() {
        return null;
    }

    @Override
    public TimerSettings getDataSet3() {
        return null;
    }

    @Override
    public TimerSettings getGasConsumption() {
        return new GasConsumptionModule(this.connection);
    }
}
