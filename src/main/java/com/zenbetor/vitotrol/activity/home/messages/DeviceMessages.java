/*
 * Turns one Device into a MessageGroup snapshot: the constructor copies the device id and the
 * installation name and takes the record list and the status item list from the device's error
 * module, and every getter then reads only those fields. The unacknowledged and acknowledged lists
 * are built again on each call by splitting the same records on isActive, so a record's active
 * flag at call time decides its list. The warning flag is worked out once, when the object is
 * built, and does not follow later changes to the records.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.Module;

import java.util.ArrayList;
import java.util.List;

public class DeviceMessages implements MessageGroup {
    private int    deviceId;
    private boolean warning;
    private String   installationName;
    private List<DataItem> maintenanceItems;
    private List<Record> messages;

    public DeviceMessages(Device device) {
        deviceId = device.getDeviceId();
        installationName = device.getConfiguration().getEffectiveValue();
        Module deviceModule = device.getErrorModule();
        // Without a module, both lists are empty.
        if (deviceModule != null) {
            messages = deviceModule.getDataItems();
            maintenanceItems = deviceModule.getStatusItems();
        } else {
            messages = new ArrayList<>();
            maintenanceItems = new ArrayList<>();
        }
        // Evaluated once through containsMatch on the records just taken; with no error module the
        // && stops early and the flag is false.
        warning = deviceModule != null && deviceModule.containsMatch(messages, true);
    }

    @Override
    public String getInstallationName() {
        return installationName;
    }

    @Override
    public List<Record> getUnacknowledgedMessages() {
        // A new list is built on each call, so callers may change it without touching messages; a
        // record that is active is unacknowledged, and getAcknowledgedMessages takes exactly the
        // rest, so no record appears in both.
        List<Record> unacknowledgedMessages = new ArrayList<>();
        for (Record message : messages) {
            if (message.isActive()) {
                unacknowledgedMessages.add(message);
            }
        }
        return unacknowledgedMessages;
    }

    @Override
    public List<Record> getAcknowledgedMessages() {
        List<Record> acknowledgedMessages = new ArrayList<>();
        for (Record message : messages) {
            if (!message.isActive()) {
                acknowledgedMessages.add(message);
            }
        }
        return acknowledgedMessages;
    }

    @Override
    public int getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean hasWarning() {
        return warning;
    }

    /**
     * Returns the module's list as it is, or an empty list when the device has no module.
     */
    @Override
    public List<DataItem> getMaintenanceItems() {
        return maintenanceItems;
    }
}
