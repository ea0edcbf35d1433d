/*
 * Device that adds one EnergyFlow charge controller to the common operations.
 */
package com.zenbetor.vitotrol.modules.device;

import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;

public interface ChargeDevice extends Device {
    EnergyFlow getChargeController();
}
