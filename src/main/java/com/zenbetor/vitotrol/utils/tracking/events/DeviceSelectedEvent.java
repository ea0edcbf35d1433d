/*
 * An event named "Device selected" whose fields describe the chosen installation and its active
 * device.
 */
package com.zenbetor.vitotrol.utils.tracking.events;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.utils.tracking.TrackerEvent;

import java.util.HashMap;
import java.util.Map;

public class DeviceSelectedEvent implements TrackerEvent {
    /**
     * Stays empty when the installation or its active device is null, or when the build is not a
     * production build. In those cases the event carries only its name.
     */
    private Map<String, Object> fields = new HashMap<>();

    public DeviceSelectedEvent(Module installation) {
        if (installation != null && installation.getActive() != null && BuildFlags.isProductionBuild()) {
            Device device = installation.getActive();
            // installationId comes from getInstallationId, installationTitle from getName and
            // installationType from getDescription.
            fields.put("installationId", installation.getInstallationId());
            fields.put("installationTitle", installation.getName());
            fields.put("installationType", installation.getDescription());
            // The device fields describe only installation.getActive().
            fields.put("deviceId", device.getDeviceId());
            fields.put("deviceTitle", device.getName());
            fields.put("deviceType", device.getDeviceType());
        }
    }

    @Override
    public String getName() {
        return "Device selected";
    }

    @Override
    public Map<String, Object> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        // Prints the field map with HashMap's toString, so the order of the entries is not fixed.
        return "Name: " + getName() + ", fields: " + fields;
    }
}
