/*
 * Implements Device around one int id fixed at construction, for code that needs a Device object
 * but reads nothing beyond its id and its configured flag.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.modules.device.DeviceType;

/**
 * A Device that has only an id. getDeviceId and isConfigured work, and every other method throws
 * UnsupportedOperationException. It can therefore only be used where nothing else is read.
 */
public class StubDevice implements Device {

    private int id;

    public StubDevice(int id) {
        this.id = id;
    }

    @Override
    public void registerDatabaseCallback() {
        // Even registerDatabaseCallback throws, so the stub must not reach code that initializes devices.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public int getDeviceId() {
        // Returns the constructor's value unchanged, e.g. new StubDevice(7) reports 7.
        return id;
    }

    @Override
    public String getName() {
        // Code that shows or logs a device name throws here, so the stub must stay out of lists or
        // screens built from devices.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String getVersion() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isActive() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void setOnline(boolean value) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void createControllers() throws DatabaseException {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void refreshControllers() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public DeviceType getDeviceType() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public HomeScreenType getHomeScreenType() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isOnline() {
        // isOnline and isActive throw as well, so the stub cannot pass through code that filters
        // devices by state.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean supportsConfiguration() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public int getSubtype() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public DefaultableConfigurationItem getConfiguration() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Module getErrorModule() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void createErrorModule() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isConfigured() {
        // Constant true, so configuration checks pass, yet getConfiguration and
        // supportsConfiguration still throw; a caller that sees true must not go on to read the
        // configuration.
        return true;
    }
}
