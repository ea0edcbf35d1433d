/*
 * Replaces the stored datapoint list and marks the affected devices as having a changed
 * configuration. executeForId first calls writeDevices, which compares the stored datapoints with
 * the new ones. It then deletes all datapoint rows and inserts the records gathered through
 * addDatapoint. The order matters: writeDevices must read the old rows before deleteAll removes
 * them.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.LinkedList;
import java.util.List;

public class DatapointWriter extends ResponseBase {

    private static final String TAG = DatapointWriter.class.getSimpleName();
    /**
     * Status codes for which the controller's current device is marked directly, with no diff
     * computed.
     */
    public static final int[] SUPPORTED_TYPES = {7, 197, 194};

    protected List<DatapointRecord> datapoints = new LinkedList<>();
    /**
     * Set by setDevice whenever a device is processed, including when the lookup found no device.
     */
    protected boolean processed = false;

    /**
     * Adds a datapoint to the writer.
     *
     * @param datapoint The datapoint to add.
     */
    void addDatapoint(DatapointRecord datapoint) {
        datapoints.add(datapoint);
    }

    /**
     * A supported status code counts as on even when the base class reports off.
     */
    @Override
    public boolean isOn() {
        return isSupportedType() || super.isOn();
    }

    /**
     * Returns true if the status code is one of {@link #SUPPORTED_TYPES}.
     *
     * @return true if the status code is one of the supported types, false otherwise.
     */
    public boolean isSupportedType() {
        boolean res = false;
        for (int type : SUPPORTED_TYPES) {
            if (this.statusCode == type) {
                res = true;
                break;
            }
        }
        return res;
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        writeDevices(db);
        DatapointRecord.deleteAll(db);
        for (DatapointRecord datapoint : datapoints) {
            datapoint.executeForId(db);
        }
        return 0;
    }

    @Override
    protected void onSend(ControllerRegistry service, DataRepository db) {
    }

    protected void writeDevices(SQLiteDatabase db) {
        DeviceRecord dev;
        // Supported status: only the controller's current device and installation are marked.
        if (isSupportedType()) {
            dev = DeviceRecord.find(db, controller.getDevice().getDeviceId(),
                    controller.getInstallation().getInstallationId());
            setDevice(db, dev);
        } else if (isOn()) {
            // List the devices that have changes
            List<DatapointRecord> currentDatapoints = DatapointRecord.loadAll(db);
            // With no stored datapoints there is nothing to compare, so no device is marked.
            if (!currentDatapoints.isEmpty()) {
                dev = null;
                List<DatapointRecord> datapointChanges = DatapointRecord.computeChanges(currentDatapoints, datapoints);
                for (DatapointRecord datapoint : datapointChanges) {
                    // dev remembers the last device found, so a run of consecutive changes on one
                    // device causes a single lookup. A device that reappears after another device
                    // is looked up and marked again.
                    if (!isSameDevice(datapoint, dev)) {
                        dev = DeviceRecord.find(db, datapoint.deviceId, datapoint.installationId);
                        setDevice(db, dev);
                    }
                }
            }
        }
    }

    protected void setDevice(SQLiteDatabase db, DeviceRecord dev) {
        // Writes the device back with its configuration-changed flag set.
        processed = true;
        if (dev != null) {
            dev.setConfigurationChanged(true);
            dev.executeForId(db);
        } else {
            AppLog.error(TAG, "Processing a non existing device");
        }
    }

    /**
     * Returns false when either argument is null, so the first change always causes a lookup.
     */
    protected boolean isSameDevice(DatapointRecord datapoint, DeviceRecord device) {
        boolean res = false;

        if (datapoint != null && device != null) {
            res = (device.getId() == datapoint.deviceId) &&
                    (device.getInstallationId() == datapoint.installationId);
        }

        return res;
    }
}
