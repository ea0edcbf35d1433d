package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.activity.home.HomeScreenType;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.DeviceModule;
import com.zenbetor.vitotrol.modules.device.DeviceType;

/**
 * A Device that has only an id. getId and isEditable work, and every other method throws
 * UnsupportedOperationException. It can therefore only be used where nothing else is read.
 */
public class StubDevice implements Device {

    private int id;

    /**
     * Any int is accepted, and the id is not checked against stored devices.
     */
    public StubDevice(int id) {
        this.id = id;
    }

    @Override
    public void init() {
        // Even init throws, so the stub must not reach code that initializes devices.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getSerialNumber() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String getModel() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isConnected() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void setConnected(boolean value) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void save() throws DatabaseException {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void update() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public DeviceType getType() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public HomeScreenType getScreenType() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isOnline() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isSupported() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public int getFaultCount() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public DefaultableConfigurationItem getConfigurationItem() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public DeviceModule getModule() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void detach() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isEditable() {
        // Always true, whatever the id.
        return true;
    }
}
