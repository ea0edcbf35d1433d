/*
 * Installation module built from a fixed id, name and device list. applyData and reset do nothing,
 * isRunning is false, and isReady and hasActive are true. start walks the devices in list order,
 * passes each active one to the inherited setActive, and creates controllers and an error module
 * for each. The description is the version of whatever getActive returns.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.activation.BaseModule;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.List;

/**
 * This implementation represents an Installation for showcase mode.
 */

public final class ShowcaseInstallation extends BaseModule {
    private int id;
    private String name;
    /**
     * Starts false and changes only through setActive(boolean); start leaves it alone.
     */
    private boolean active = false;

    public ShowcaseInstallation(int id, String name, List<Device> devices) {
        this.id = id;
        this.name = name;

        getModules().addAll(devices);
    }

    @Override
    public void start() throws DatabaseException {
        for (Device device : getModules()) {
            // The argument is a Device, so this resolves to an inherited setActive overload, not
            // setActive(boolean) below, and does not change the enabled flag.
            if (device.isActive()) setActive(device);

            // Runs for every device, active or not.
            device.createControllers();
            device.createErrorModule();
        }
    }

    @Override protected void applyData(int index, List<Record> data) {}

    /**
     * The update controller matches this id against device ids.
     */
    @Override
    public int getInstallationId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Follows getActive, so the description changes when the active entry changes.
     */
    @Override public String getDescription() { return getActive().getVersion(); }

    @Override
    public void reset() {}

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override public boolean hasActive() { return true; }
}
