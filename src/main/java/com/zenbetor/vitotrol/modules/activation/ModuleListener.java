/*
 * Callbacks a module fires after an update and after a device is made active.
 */
package com.zenbetor.vitotrol.modules.activation;

import com.zenbetor.vitotrol.modules.device.Device;

public interface ModuleListener {
    void onModuleUpdated(Module module);
    void onModuleActivated(Module module, Device modules);
}
