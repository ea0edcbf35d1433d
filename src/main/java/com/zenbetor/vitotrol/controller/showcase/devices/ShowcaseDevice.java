/*
 * Represents a demo charge device whose only changing state is the online flag. The short
 * constructor supplies a new ShowcaseFactory, which goes both to the superclass and to a field. A
 * ShowcaseNamingController built once with this device is what getConfiguration returns.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import android.content.Context;

import com.zenbetor.vitotrol.controller.ServiceProvider;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseNamingController;
import com.zenbetor.vitotrol.modules.device.AbstractChargeDevice;

/**
 * Demo charge device with no live connection. Nothing is polled, so registerDatabaseCallback()
 * does nothing and every descriptive getter returns a constant.
 */
public class ShowcaseDevice extends AbstractChargeDevice {
    /**
     * Set by the caller and returned unchanged as the device id.
     */
    private int modelCode;
    private ServiceProvider factory;
    private ShowcaseNamingController configuration;
    /**
     * Starts disabled; only setOnline changes this.
     */
    private boolean enabled = false;

    public ShowcaseDevice(Context context, int modelCode) {
        // Delegates with a new ShowcaseFactory, so each device built this way gets its own
        // provider.
        this(context, new ShowcaseFactory(), modelCode);
    }

    public ShowcaseDevice(Context context, ServiceProvider factory, int modelCode) {
        super(factory);
        this.modelCode = modelCode;
        this.factory = factory;
        // Created once per device, so every getConfiguration call returns the same controller.
        this.configuration = new ShowcaseNamingController(this);
    }

    @Override
    public void registerDatabaseCallback() {

    }

    @Override
    public int getDeviceId() {
        return modelCode;
    }

    @Override
    public boolean isOnline() {
        return enabled;
    }

    @Override
    public void setOnline(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getVersion() {
        return "Showcase";
    }

    @Override
    public String getName() {
        return "Vitocharge";
    }

    @Override
    public int getSubtype() {
        return 0;
    }

    @Override
    public boolean isConfigured() {
        // Returns false even though supportsConfiguration below returns true.
        return false;
    }

    @Override
    public boolean supportsConfiguration() {
        return true;
    }

    @Override
    public DefaultableConfigurationItem getConfiguration() {
        return configuration;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
