package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.DhwChargeState;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationState;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * Battery storage snapshot. What each field holds is given by the datapoint key read into it, not
 * by the field's name.
 */
public class BatteryStorageData extends BaseEnergyFlow {
    private final DataRepository connection;

    public BatteryStorageData(DataRepository connection) {
        this.connection = connection;
    }

    @Override
    public void refresh() {
        this.source = OperationState.fromDatapoint("BatteryEnergyStorageSystem.StorageMode_r", connection);
        this.batteryPower = connection.getIntegerValue("BatteryEnergyStorageSystem.ActivePower_r");
        this.pvPower = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.StateOfCharge_r");
        this.gridSupply = connection.getIntegerValue("BatteryEnergyStorageSystem.Grid.PowerGridConnectionPoint_r");
        this.gridMode = GridOperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Grid.OperationStatusGrid_r", connection);
        this.gridFeed = connection.getIntegerValue("BatteryEnergyStorageSystem.Grid.PowerGridReference_r");
        this.soc = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.StateOfHealth_r");
        this.socDetail = connection.getController("BatteryEnergyStorageSystem.Battery.VoltageOfBattery_r");
        this.gridDetail = connection.getController("BatteryEnergyStorageSystem.Battery.CurrentOfBattery_r");
        this.gridPower = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CapacityNominal_r");
        this.storageLevel = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.ChargeAmpHourCounter_r");
        this.homeConsumption = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.DischargeAmpHourCounter_r");
        this.batteryState = DhwChargeState.fromParameter("BatteryEnergyStorageSystem.Battery.OperationStatusBattery_r", connection);
        this.energyDay = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Master.OperationStatus_r", connection);
        this.energyMonth = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave1.OperationStatus_r", connection);
        this.energyYear = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave2.OperationStatus_r", connection);
        // peakA and peakB hold the maximum charge and discharge currents, in that order.
        this.peakA = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CurrentChargeDirectionMax_r");
        this.peakB = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CurrentDischargeDirectionMax_r");
    }
}
