/*
 * Defines the non-test showcase controller. It hands a new Vitocal200ASettings catalog and the app
 * id to ShowcaseHeatingController and answers feature queries with fixed booleans. Only solar,
 * water heater and ventilation report true. Every other has method here returns false, which
 * matches the null boiler and drinking-water modules the catalog returns.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

/**
 * The Class Vitocal200AShowcase.
 */
public final class Vitocal200AShowcase extends ShowcaseHeatingController {

    /**
     * Instantiates a new vitocal200 A showcase.
     *
     * @param context the context
     * @param appId   the app id
     */
    public Vitocal200AShowcase(Context context, int appId) {
        // A new catalog is built for each controller from the given context, so two controllers
        // never share a catalog object.
        super(context, new Vitocal200ASettings(context), appId);
    }

    @Override
    public String getName() {
        return "Vitocal 200-A";
    }

    @Override
    public String getVersion() {
        return "Showcase";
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
    public boolean hasVentilation() {
        return true;
    }

    @Override
    public boolean hasVitotwin() {
        return false;
    }

    @Override
    public boolean hasBoiler() {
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
    public boolean hasElectricityProduction() {
        return false;
    }

    @Override
    public boolean hasGasConsumption() {
        return false;
    }

    /**
     * Protected, unlike most has methods above, so only subclasses and this package can call it.
     */
    @Override
    protected boolean hasDrinkingWater() {
        return false;
    }

    /**
     * A demo device but not a test device. Vitocal200ATestShowcase is the variant whose
     * isConfigured() returns true.
     */
    @Override
    public boolean supportsConfiguration() {
        return true;
    }

    /**
     * Empty, so this controller registers no database callback.
     */
    @Override
    public void registerDatabaseCallback() {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isConfigured() {
        return false;
    }

    @Override
    protected boolean hasEnergy() {
        return false;
    }
}
