/*
 * Contract for a module that owns a list of devices, tracks which one is active, takes Record data
 * through update and reports changes to registered ModuleListener objects.
 */
package com.zenbetor.vitotrol.modules.activation;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.List;

public interface Module {
    String getName();
    String getDescription();
    int getInstallationId();
    boolean isRunning();
    boolean isReady();
    boolean isEnabled();
    void start() throws DatabaseException;
    void reset();
    void refresh();

    boolean hasActive();
    List<Device> getModules();
    Device getActive();
    void setActive(Device module);
    void update(List<Record> data);
    void addListener(ModuleListener listener);
    /**
     * In BaseModule this returns true only when the listener was registered and has now been
     * removed.
     */
    boolean removeListener(ModuleListener listener);
}
