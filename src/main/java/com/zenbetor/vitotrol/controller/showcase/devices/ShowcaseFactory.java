/*
 * Acts as the service provider for the showcase charge device. createErrorHistoryModule hands out
 * a new ShowcaseModule on each call through createDevice. getCommunicationModule returns a
 * BaseEnergyFlow subclass whose refresh() writes fixed battery, grid and status values.
 */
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

public class ShowcaseFactory implements ServiceProvider {
    @Override
    public Module createErrorHistoryModule() {
        // Same as createDevice: a new ShowcaseModule on every call.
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
                // storageMode is set to null explicitly, so every refresh clears it.
                storageMode = null;
                batteryPower = 25000;
                stateOfCharge = 78;
                gridSupply = 400;
                gridMode = GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK;
                // Grid feed is 0 under GRID_OPERATION_WITHOUT_FEEDBACK, while the grid supply is
                // 400.
                gridFeed = 0;
                dischargeAmpHours = 25000;
                // Charge amp hours, 27333, are higher than discharge amp hours, 25000.
                chargeAmpHours = 27333;
                nominalCapacity = 123;
                // Each value lies inside its range: 10 in -999..999 here, and 47.5 in 0..99 for
                // batteryVoltage.
                batteryCurrent = new RangedValue(10f, -999f, 999f);
                maxChargeCurrent = 99;
                maxDischargeCurrent = 99;
                stateOfHealth = 90;
                batteryVoltage = new RangedValue(47.5f, 0f, 99f);
                // The battery state uses the DhwChargeState type, set to OFF.
                batteryState = DhwChargeState.OFF;
                // The master and both slaves report OK.
                masterOperationStatus = OperationStatus.OK;
                slave1OperationStatus = OperationStatus.OK;
                slave2OperationStatus = OperationStatus.OK;
            }
        };
    }
}
