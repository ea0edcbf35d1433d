/*
 * Implements the activation Module around one installation id, so code that waits for a ready
 * module with an active device can go on with the id alone.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.activation.ModuleListener;

import java.util.List;

/**
 * A Module that reports a fixed installation id. It is always ready, never running and claims an active
 * device, while getActive and most other methods throw UnsupportedOperationException.
 */
public class StubDeviceGroup implements Module {

    private int installationId;

    public StubDeviceGroup(int installationId) {
        this.installationId = installationId;
    }

    @Override
    public int getInstallationId() {
        // Returns the constructor's value unchanged.
        return installationId;
    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public String getDescription() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isEnabled() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void start() throws DatabaseException {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public List<Device> getModules() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Device getActive() {
        // getActive, setActive and getModules all throw, so no Device can be reached through this
        // stub.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void setActive(Device value) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void update(List<Record> index) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean isRunning() {
        // isRunning false together with isReady true describes a module that has finished
        // starting, even though start itself throws.
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean hasActive() {
        return true;
    }

    @Override
    public void refresh() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void addListener(ModuleListener listener) {
        // no notification in stub module
    }

    @Override
    public boolean removeListener(ModuleListener listener) {
        // Returns false for any listener because none is ever stored.
        return false;
    }
}
