/*
 * Read-only view of battery storage and grid values, refreshable through Refreshable. Numeric
 * values are boxed Integers, so callers must allow for null. BaseEnergyFlow backs each getter with
 * a field and adds derived display helpers.
 */
package com.zenbetor.vitotrol.modules.energyflow;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;

public interface EnergyFlow extends Refreshable {
    Integer getDischargeAmpHours();
    Integer getChargeAmpHours();
    Integer getNominalCapacity();
    RangedValue getBatteryCurrent();
    Integer getStateOfHealth();
    RangedValue getBatteryVoltage();
    Integer getGridFeed();
    Integer getBatteryPower();
    Integer getStateOfCharge();
    Integer getGridSupply();
    GridOperationStatus getGridMode();
    OperationStatus getMasterOperationStatus();
    OperationStatus getSlave1OperationStatus();
    OperationStatus getSlave2OperationStatus();
    Integer getMaxChargeCurrent();
    Integer getMaxDischargeCurrent();
}
