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
     * New instances start disabled until setEnabled(true) is called.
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
        // index is set before this is passed to the naming controller, so getIndex() already
        // returns appId if the controller reads it while being built.
        this.index = appId;
        configuration = new ShowcaseNamingController(this);
    }

    @Override
    public DefaultableConfigurationItem getConfigurationItem() {
        return configuration;
    }

    /**
     * Nothing to reload, because all data comes from fixed values.
     */
    @Override
    public void refresh() {
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getName() {
        return "Vitobloc 200";
    }

    @Override
    public String getCategory() {
        return "Showcase";
    }

    @Override
    public boolean isDemo() {
        return true;
    }

    @Override
    public boolean isTestDevice() {
        return false;
    }

}
