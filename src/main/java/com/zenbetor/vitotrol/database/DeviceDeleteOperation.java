/*
 * Holds a device so that SqliteDataSource.queryHasCircuits can wait until a database is supplied.
 * execute returns that query's result as an Object, through the raw DatabaseOperation interface.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;

final class DeviceDeleteOperation implements DatabaseOperation {
    private final DeviceRecord device;

    private DeviceDeleteOperation(DeviceRecord deviceRecord) {
        this.device = deviceRecord;
    }

    public static DatabaseOperation create(DeviceRecord deviceRecord) {
        return new DeviceDeleteOperation(deviceRecord);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryHasCircuits(this.device, db);
    }
}
