/*
 * Fills the battery storage fields inherited from BaseEnergyFlow by reading one repository
 * datapoint per field each time refresh runs. Plain numbers come from getIntegerValue, and voltage
 * and current come from getRangedValue. Status fields go through fromDatapoint or fromParameter
 * factories that receive the datapoint key and the repository. Nothing is cached between calls:
 * each refresh overwrites every field it sets, so the values are only as current as the last
 * refresh.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.DhwChargeState;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationState;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.database.DataRepository;

/**
 * Battery storage snapshot, one field per BatteryEnergyStorageSystem datapoint.
 */
public class BatteryStorageData extends BaseEnergyFlow {
    /**
     * Repository supplied by the caller; every read in refresh goes through it, and this class
     * never writes to it.
     */
    private final DataRepository connection;

    public BatteryStorageData(DataRepository connection) {
        this.connection = connection;
    }

    @Override
    public void refresh() {
        // Status fields are built by their type's own factory, which gets the key and the
        // repository and does the lookup itself.
        this.storageMode = OperationState.fromDatapoint("BatteryEnergyStorageSystem.StorageMode_r", connection);
        this.batteryPower = connection.getIntegerValue("BatteryEnergyStorageSystem.ActivePower_r");
        this.stateOfCharge = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.StateOfCharge_r");
        this.gridSupply = connection.getIntegerValue("BatteryEnergyStorageSystem.Grid.PowerGridConnectionPoint_r");
        this.gridMode = GridOperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Grid.OperationStatusGrid_r", connection);
        this.gridFeed = connection.getIntegerValue("BatteryEnergyStorageSystem.Grid.PowerGridReference_r");
        this.stateOfHealth = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.StateOfHealth_r");
        // Voltage and current are read as ranged values, unlike the other numeric fields, which
        // are plain integer reads.
        this.batteryVoltage = connection.getRangedValue("BatteryEnergyStorageSystem.Battery.VoltageOfBattery_r");
        this.batteryCurrent = connection.getRangedValue("BatteryEnergyStorageSystem.Battery.CurrentOfBattery_r");
        this.nominalCapacity = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CapacityNominal_r");
        this.chargeAmpHours = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.ChargeAmpHourCounter_r");
        this.dischargeAmpHours = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.DischargeAmpHourCounter_r");
        // The battery operation status is parsed with DhwChargeState.fromParameter, the only field
        // here that goes through a fromParameter factory.
        this.batteryState = DhwChargeState.fromParameter("BatteryEnergyStorageSystem.Battery.OperationStatusBattery_r", connection);
        // The master and both slave statuses share one parser; only the unit segment of the key
        // differs.
        this.masterOperationStatus = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Master.OperationStatus_r", connection);
        this.slave1OperationStatus = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave1.OperationStatus_r", connection);
        this.slave2OperationStatus = OperationStatus.fromDatapoint("BatteryEnergyStorageSystem.Slave2.OperationStatus_r", connection);
        this.maxChargeCurrent = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CurrentChargeDirectionMax_r");
        this.maxDischargeCurrent = connection.getIntegerValue("BatteryEnergyStorageSystem.Battery.CurrentDischargeDirectionMax_r");
    }
}
