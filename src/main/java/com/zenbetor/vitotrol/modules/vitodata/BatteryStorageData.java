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
        this.batteryPower = connection.getSensorValue("BatteryEnergyStorageSystem.ActivePower_r");
        this.pvPower = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.StateOfCharge_r");
        this.gridSupply = connection.getSensorValue("BatteryEnergyStorageSystem.Grid.PowerGridConnectionPoint_r");
        this.gridMode = GridOperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Grid.OperationStatusGrid_r", connection);
        this.gridFeed = connection.getSensorValue("BatteryEnergyStorageSystem.Grid.PowerGridReference_r");
        this.soc = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.StateOfHealth_r");
        this.socDetail = connection.getDataPoint("BatteryEnergyStorageSystem.Battery.VoltageOfBattery_r");
        this.gridDetail = connection.getDataPoint("BatteryEnergyStorageSystem.Battery.CurrentOfBattery_r");
        this.gridPower = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.CapacityNominal_r");
        this.storageLevel = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.ChargeAmpHourCounter_r");
        this.homeConsumption = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.DischargeAmpHourCounter_r");
        this.batteryState = DhwChargeState.fromDatapoint("BatteryEnergyStorageSystem.Battery.OperationStatusBattery_r", connection);
        this.energyDay = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Master.OperationStatus_r", connection);
        this.energyMonth = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave1.OperationStatus_r", connection);
        this.energyYear = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave2.OperationStatus_r", connection);
        // peakA and peakB hold the maximum charge and discharge currents, in that order.
        this.peakA = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.CurrentChargeDirectionMax_r");
        this.peakB = connection.getSensorValue("BatteryEnergyStorageSystem.Battery.CurrentDischargeDirectionMax_r");
    }
}
