package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.showcase.ShowcaseCatalog;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseHeatingController;

/**
 * Showcase heating device whose features are fixed. Pump control, hot water and extended views are
 * on. Cooling, solar, energy monitoring, smart home, weather, timers and preview are off.
 */
public class Vitocrossal300Device extends ShowcaseHeatingController {
    public Vitocrossal300Device(Context context, int modelCode) {
        // Defaults to ShowcaseDataSource, which supplies the two demo heating circuits.
        this(context, new ShowcaseDataSource(context), modelCode);
    }

    public Vitocrossal300Device(Context context, ShowcaseCatalog factory, int modelCode) {
        super(context, factory, modelCode);
    }

    @Override
    public String getCategory() {
        return "Showcase";
    }

    @Override
    public String getDisplayName() {
        return "Vitocrossal 300 CU3A";
    }


    /**
     * Nothing to fetch, because every value comes from the data source's fixed records.
     */
    @Override
    public void refresh() {

    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public boolean isAutoStart() {
        return true;
    }

    @Override
    public boolean isHeatingPumpControl() {
        return true;
    }

    @Override
    public boolean isHotWaterSupported() {
        return true;
    }

    @Override
    public boolean isExtendedSupported() {
        return true;
    }

    @Override
    public boolean isCoolingSupported() {
        return false;
    }

    @Override
    public boolean isSolarSupported() {
        return false;
    }

    @Override
    public boolean isSolarOptions() {
        return false;
    }

    @Override
    public boolean isEnergyMonitorable() {
        return false;
    }

    @Override
    public boolean isSmartHomeSupported() {
        return false;
    }

    @Override
    public boolean isWeatherSupported() {
        return false;
    }

    @Override
    public boolean isTimerSupported() {
        return false;
    }

    @Override
    protected boolean isPreviewSupported() {
        return false;
    }

}
