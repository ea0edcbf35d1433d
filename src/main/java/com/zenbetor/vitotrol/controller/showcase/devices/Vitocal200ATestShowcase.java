/*
 * Test variant of the showcase controller. It gives the same feature answers as
 * Vitocal200AShowcase but is built on Vitocal200ATestSettings, so its error history carries three
 * sensor fault records. It reports isConfigured() true and a name marked for test.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

/**
 * The Class Vitocal200ATestShowcase.
 */
public class Vitocal200ATestShowcase extends ShowcaseHeatingController {

    /**
     * Instantiates a new vitocal200 A test showcase.
     *
     * @param context the context
     * @param appId   the app id
     */
    public Vitocal200ATestShowcase(Context context, int appId) {
        // The test catalog is created here and handed to the parent just as the non-test
        // controller hands over its own catalog.
        super(context, new Vitocal200ATestSettings(context), appId);
    }

    @Override
    public String getName() {
        return "[FOR TEST] Vitocal 200-A";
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

    @Override
    protected boolean hasDrinkingWater() {
        return false;
    }

    /**
     * supportsConfiguration and isConfigured both return true here, whereas the non-test
     * controller pairs true with false.
     */
    @Override
    public boolean supportsConfiguration() {
        return true;
    }

    /**
     * Empty, as in the non-test controller.
     */
    @Override
    public void registerDatabaseCallback() {
    }

    /**
     * Reported as a test device, unlike Vitocal200AShowcase. isActive() is not overridden here,
     * so it comes from ShowcaseHeatingController.
     */
    @Override
    public boolean isConfigured() {
        return true;
    }

    @Override
    protected boolean hasEnergy() {
        return false;
    }
}
