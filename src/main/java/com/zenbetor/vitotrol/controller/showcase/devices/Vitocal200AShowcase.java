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
        // Each showcase builds its own Vitocal200ASettings from the given context.
        super(context, new Vitocal200ASettings(context), appId);
    }

    @Override
    public String getName() {
        return "Vitocal 200-A";
    }

    @Override
    public String getCategory() {
        return "Showcase";
    }

    /**
     * The capability flags are constants. Heating circuits, hot water and ventilation are present.
     * Solar, boiler, buffer tank, pool, cooling, gas meter and the external and remote modules are
     * not.
     */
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

    /**
     * A demo device but not a test device. Vitocal200ATestShowcase is the variant whose
     * isTestDevice() returns true.
     */
    @Override
    public boolean isDemo() {
        return true;
    }

    /**
     * No-op, since all values are fixed.
     */
    @Override
    public void refresh() {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isTestDevice() {
        return false;
    }

    @Override
    protected boolean hasRemoteModule() {
        return false;
    }
}
