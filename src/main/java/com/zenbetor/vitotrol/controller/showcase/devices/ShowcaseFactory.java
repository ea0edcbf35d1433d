package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.ServiceProvider;
import com.zenbetor.vitotrol.controller.data.DhwChargeState;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;

/**
 * Supplies the fixed demo modules behind ShowcaseDevice.
 */
public class ShowcaseFactory implements ServiceProvider {
    @Override
    public Module getSettingsModule() {
        // Delegates to createDevice, so every call returns a new ShowcaseModule; nothing is
        // cached.
        return createDevice();
    }

    public AbstractModule createDevice() {
        return new ShowcaseModule();
    }

    @Override
    public EnergyFlow getCommunicationModule() {
        // Each call builds a new anonymous flow. Its fields hold the demo values only once
        // refresh() has run.
        return new BaseEnergyFlow() {
            // Fixed demo values shown in showcase mode
            @Override
            public void refresh() {
                source = null;
                batteryPower = 25000;
                pvPower = 78;
                gridSupply = 400;
                gridMode = GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK;
                gridFeed = 0;
                homeConsumption = 25000;
                storageLevel = 27333;
                gridPower = 123;
                // Each value lies inside its range: 10 in -999..999 here, and 47.5 in 0..99 for
                // socDetail.
                gridDetail = new RangedValue(10f, -999f, 999f);
                peakA = 99;
                peakB = 99;
                soc = 90;
                socDetail = new RangedValue(47.5f, 0f, 99f);
                batteryState = DhwChargeState.OFF;
                energyDay = OperationStatus.OK;
                energyMonth = OperationStatus.OK;
                energyYear = OperationStatus.OK;
            }
        };
    }
}
