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
        // Uses Vitocal200ATestSettings, whose module carries sensor fault records. Otherwise the
        // capability flags match Vitocal200AShowcase.
        super(context, new Vitocal200ATestSettings(context), appId);
    }

    @Override
    public String getName() {
        // The "[FOR TEST]" prefix keeps the name distinct from Vitocal200AShowcase.
        return "[FOR TEST] Vitocal 200-A";
    }

    @Override
    public String getCategory() {
        return "Showcase";
    }

    @Override
    public boolean hasHeatingCircuits() {
        return true;
    }

    @Override
    public boolean hasHotWater() {
        return true;
    }

    @Override
    public boolean hasVentilation() {
        return true;
    }

    @Override
    public boolean hasSolar() {
        return false;
    }

    @Override
    public boolean hasBoiler() {
        return false;
    }

    @Override
    public boolean hasBufferTank() {
        return false;
    }

    @Override
    public boolean hasPool() {
        return false;
    }

    @Override
    public boolean hasCooling() {
        return false;
    }

    @Override
    public boolean hasGasMeter() {
        return false;
    }

    @Override
    protected boolean hasExternalModule() {
        return false;
    }

    @Override
    public boolean isDemo() {
        return true;
    }

    @Override
    public void refresh() {
    }

    /**
     * Reported as a test device, unlike Vitocal200AShowcase. isAvailable() is not overridden here,
     * so it comes from ShowcaseHeatingController.
     */
    @Override
    public boolean isTestDevice() {
        return true;
    }

    @Override
    protected boolean hasRemoteModule() {
        return false;
    }
}
