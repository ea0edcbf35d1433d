/*
 * Holds battery storage and grid readings as nullable fields that subclasses fill, returns them
 * through the EnergyFlow getters, and derives display values from them. Grid state comes from
 * isGridConnected, which getGridIcon and getGridPowerFlow both check before they read gridSupply
 * and gridFeed. The storage helpers read batteryPower, and its sign picks both the arrow drawable
 * and the label string.
 */
package com.zenbetor.vitotrol.modules.energyflow;

import com.zenbetor.vitotrol.controller.data.DhwChargeState;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.OperationState;
import com.zenbetor.vitotrol.controller.data.OperationStatus;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.plus.app.R;

public abstract class BaseEnergyFlow implements EnergyFlow {
    protected OperationState storageMode;
    /**
     * May be null. getStorageArrowIcon, getStorageLabel and getStoragePowerKw unbox it, so call
     * them only after hasStorageCharge returns true.
     */
    protected Integer batteryPower;
    protected Integer stateOfCharge;
    protected Integer gridSupply;
    protected GridOperationStatus gridMode;
    protected Integer dischargeAmpHours;
    protected Integer chargeAmpHours;
	protected Integer nominalCapacity;
	protected RangedValue batteryCurrent;
	protected Integer stateOfHealth;
	protected RangedValue batteryVoltage;
	protected Integer gridFeed;
	protected DhwChargeState batteryState;
	protected OperationStatus masterOperationStatus;
    protected OperationStatus slave1OperationStatus;
    protected OperationStatus slave2OperationStatus;
    protected Integer maxChargeCurrent;
    protected Integer maxDischargeCurrent;

    @Override
    public Integer getDischargeAmpHours() {
        return dischargeAmpHours;
    }

    @Override
    public Integer getChargeAmpHours() {
        return chargeAmpHours;
    }

	@Override
	public Integer getNominalCapacity() {
		return nominalCapacity;
	}

	@Override
	public RangedValue getBatteryCurrent() {
		return batteryCurrent;
	}

	@Override
	public Integer getStateOfHealth() {
		return stateOfHealth;
	}

	@Override
	public RangedValue getBatteryVoltage() {
		return batteryVoltage;
	}

	@Override
	public Integer getGridFeed() {
		return gridFeed;
	}

	@Override
    public final Integer getBatteryPower() {
        return batteryPower;
    }

    @Override
    public final Integer getStateOfCharge() {
        return stateOfCharge;
    }

    @Override
    public final Integer getGridSupply() {
        return gridSupply;
    }

    @Override
    public final GridOperationStatus getGridMode() {
        return gridMode;
    }

    @Override
    public OperationStatus getMasterOperationStatus() {
        return masterOperationStatus;
    }

    @Override
    public OperationStatus getSlave1OperationStatus() {
        return slave1OperationStatus;
    }

    @Override
    public OperationStatus getSlave2OperationStatus() {
        return slave2OperationStatus;
    }

    @Override
    public Integer getMaxChargeCurrent() {
        return maxChargeCurrent;
    }

    @Override
    public Integer getMaxDischargeCurrent() {
        return maxDischargeCurrent;
    }

    public int getGridIcon() {
        if (!isGridConnected()) {
            return R.drawable.icon_grid_disconnected;
        }
        // Reached only after isGridConnected has passed, so both values are non-null here. Supply
        // is checked before feed.
        if (gridSupply > 0) {
            return R.drawable.icon_grid_connected_supply;
        }
        // A negative feed with zero supply picks the consumption icon. When both are zero, the
        // code falls through to the none icon.
        if (gridFeed < 0) {
            return R.drawable.icon_grid_connected_consumption;
        }
        return R.drawable.icon_grid_connected_none;
    }

    public boolean isGridConnected() {
        // Connected requires both values present, a mode other than OFF, supply >= 0, feed <= 0,
        // and not both nonzero at once. Example: supply 500 with feed 0 passes. Supply 500 with
        // feed -200 fails the last clause, because 500 > 0 and -200 < 0, so that state counts as
        // disconnected.
        return gridSupply != null
                && gridFeed != null
                && gridMode != null
                && gridMode != GridOperationStatus.OFF
                && gridSupply >= 0
                && gridFeed <= 0
                && (gridSupply <= 0 || gridFeed >= 0);
    }

	public int getGridPowerFlow() {
		// Returns the magnitude in the fields' own units. For example, supply 0 with feed -750
		// gives 750, and a disconnected grid gives 0.
		int gridFlow = 0;
		if (isGridConnected()) {
			if (gridSupply > 0) {
				gridFlow = Math.abs(gridSupply);
			} else if (gridFeed < 0) {
				gridFlow = Math.abs(gridFeed);
			}
		}
		return gridFlow;
	}

	public int getStorageArrowIcon() {
		// Positive power picks the right arrow; zero or negative picks the left one.
		return batteryPower > 0 ? R.drawable.stromspeicher_green_arrow_right_anim : R.drawable.stromspeicher_green_arrow_left_anim;
	}

	public int getStorageLabel() {
		return batteryPower > 0 ? R.string.BESS_HomeScreen_PowerCharging_And : R.string.BESS_HomeScreen_PowerConsumption_And;
	}

	public boolean hasStorageCharge() {
		return batteryPower != null && batteryPower != 0;
	}

	public float getStoragePowerKw() {
		// Float division by 1000, so 2500 becomes 2.5f.
		return (float) batteryPower / 1000;
	}
}
