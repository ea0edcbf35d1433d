/*
 * Command object carrying an installation id and a device id; when a repository calls execute with
 * its database, it looks up the matching device name through DeviceNameRecord.loadByKey and
 * returns that record or null.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DatabaseOperation;

final class DeviceNameQuery implements DatabaseOperation {
    private final int installationId;
    private final int deviceId;

    private DeviceNameQuery(int installationId, int deviceId) {
        this.installationId = installationId;
        this.deviceId = deviceId;
    }

    public static DatabaseOperation of(int installationId, int deviceId) {
        return new DeviceNameQuery(installationId, deviceId);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return DeviceNameRecord.loadByKey(installationId, deviceId, db);
    }
}
