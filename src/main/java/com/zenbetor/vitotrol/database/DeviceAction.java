/*
 * Holds a DeviceRecord. When executed on a database, it returns SqliteDataSource.queryCircuits for
 * that device as a plain Object; the private constructor leaves create as the only way in.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;

final class DeviceAction implements DatabaseOperation {
    private final DeviceRecord device;

    private DeviceAction(DeviceRecord device) {
        this.device = device;
    }

    public static DatabaseOperation create(DeviceRecord device) {
        return new DeviceAction(device);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryCircuits(device, database);
    }
}
