/*
 * Command object that lets a repository delete one DeviceNameRecord: it holds the record and, when
 * executeForFlag is called with a database, forwards to the record's package-private deleteFrom,
 * which always returns true.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.BooleanDatabaseOperation;

final class DeviceNameDeleteAction implements BooleanDatabaseOperation {
    private final DeviceNameRecord record;

    private DeviceNameDeleteAction(DeviceNameRecord record) {
        this.record = record;
    }

    public static BooleanDatabaseOperation of(DeviceNameRecord record) {
        return new DeviceNameDeleteAction(record);
    }

    @Override
    public boolean executeForFlag(SQLiteDatabase db) {
        return record.deleteFrom(db);
    }
}
