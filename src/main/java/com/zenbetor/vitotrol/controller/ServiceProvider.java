/*
 * Supplies an error-history module and an EnergyFlow communication module.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.energyflow.EnergyFlow;

public interface ServiceProvider {
    Module createErrorHistoryModule();
    EnergyFlow getCommunicationModule();
}
