package com.zenbetor.vitotrol.modules.energyflow;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;

/**
 * Refreshable energy-flow values. Each getter may return null when the value is not reported.
 */
public interface EnergyFlow extends Refreshable {
    Integer getHomeConsumption();
    Integer getStorageLevel();
    Integer getGridPower();
    RangedValue getGridDetail();
    Integer getSoc();
    RangedValue getSocDetail();
    /**
     * In BaseEnergyFlow, a connected grid needs a feed of zero or below.
     */
    Integer getGridFeed();
    Integer getBatteryPower();
    Integer getPvPower();
    Integer getGridSupply();
    GridOperationStatus getGridMode();
    OperationStatus getEnergyDay();
    OperationStatus getEnergyMonth();
    OperationStatus getEnergyYear();
    Integer getPeakA();
    Integer getPeakB();
}
