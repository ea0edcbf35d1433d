package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseNamingController;
import com.zenbetor.vitotrol.modules.device.AbstractDevice;

/**
 * Demo device backed by ShowcaseModuleFactory. It always reports itself available.
 */
public class Vitobloc200Showcase extends AbstractDevice {

    private int index;
    /**
     * New instances start disabled until setOnline(true) is called.
     */
    private boolean enabled = false;
    private ShowcaseNamingController configuration;

    /**
     * Instantiates a new Vitobloc 200 showcase device.
     *
     * @param appId the device index
     */
    public Vitobloc200Showcase(int appId) {
        super(new ShowcaseModuleFactory());
        // index is set before this is passed to the naming controller, so getDeviceId() already
        // returns appId if the controller reads it while being built.
        this.index = appId;
        configuration = new ShowcaseNamingController(this);
    }

    @Override
    public DefaultableConfigurationItem getConfiguration() {
        return configuration;
    }

    /**
     * Nothing to reload, because all data comes from fixed values.
     */
    @Override
    public void registerDatabaseCallback() {
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int getDeviceId() {
        return index;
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
    public String getName() {
        return "Vitobloc 200";
    }

    @Override
    public String getVersion() {
        return "Showcase";
    }

    @Override
    public boolean supportsConfiguration() {
        return true;
    }

    @Override
    public boolean isConfigured() {
        return false;
    }

}
