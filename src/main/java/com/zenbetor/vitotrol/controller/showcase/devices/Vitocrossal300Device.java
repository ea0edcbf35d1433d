/*
 * Describes a showcase Vitocrossal 300 CU3A heating controller. Its data comes from the
 * ShowcaseCatalog passed in, which by default is a new ShowcaseDataSource. The has methods report
 * which modules the device has: boiler, solar, water heater and Vitotwin return true, and all the
 * others return false. Name and version are constants.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

public class Vitocrossal300Device extends ShowcaseHeatingController {
    public Vitocrossal300Device(Context context, int modelCode) {
        // Builds a ShowcaseDataSource from the same context; its protected constructor is
        // reachable because this class is in the same package.
        this(context, new ShowcaseDataSource(context), modelCode);
    }

    public Vitocrossal300Device(Context context, ShowcaseCatalog factory, int modelCode) {
        super(context, factory, modelCode);
    }

    @Override
    public String getVersion() {
        return "Showcase";
    }

    @Override
    public String getName() {
        return "Vitocrossal 300 CU3A";
    }


    /**
     * No callback is registered; the device's data comes from the constant values in the catalog.
     */
    @Override
    public void registerDatabaseCallback() {

    }

    @Override
    public boolean hasDrinkingWater() {
        return false;
    }

    @Override
    public boolean hasBoiler() {
        return true;
    }

    @Override
    public boolean hasSolar() {
        return true;
    }

    @Override
    public boolean hasWaterHeater() {
        return true;
    }

    @Override
    public boolean hasVitotwin() {
        return true;
    }

    @Override
    public boolean hasVentilation() {
        return false;
    }

    @Override
    public boolean supportsConfiguration() {
        // Configuration is turned off here, unlike ShowcaseDevice, which returns true.
        return false;
    }

    @Override
    public boolean isConfigured() {
        return false;
    }

    @Override
    public boolean hasFuelCell() {
        return false;
    }

    @Override
    public boolean hasCo2Savings() {
        return false;
    }

    @Override
    public boolean hasGasConsumption() {
        return false;
    }

    @Override
    public boolean hasElectricityProduction() {
        return false;
    }

    @Override
    protected boolean hasEnergy() {
        return false;
    }

}
