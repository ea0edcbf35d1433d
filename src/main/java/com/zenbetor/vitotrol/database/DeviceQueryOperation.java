/*
 * Holds a device so that SqliteDataSource.queryTopLevelDatapoints can run later on whichever
 * database execute receives. The result comes back untyped as an Object, so callers must cast it.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;

final class DeviceQueryOperation implements DatabaseOperation {
    private final DeviceRecord device;

    private DeviceQueryOperation(DeviceRecord deviceRecord) {
        this.device = deviceRecord;
    }

    public static DatabaseOperation create(DeviceRecord deviceRecord) {
        return new DeviceQueryOperation(deviceRecord);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryTopLevelDatapoints(this.device, db);
    }
}
