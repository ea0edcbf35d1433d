/*
 * Command object that lets a repository store one DeviceNameRecord: executeForFlag forwards its
 * database to the record's package-private saveTo, which updates or inserts the row and returns
 * true.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.BooleanDatabaseOperation;

final class DeviceNameSaveAction implements BooleanDatabaseOperation {
    private final DeviceNameRecord record;

    private DeviceNameSaveAction(DeviceNameRecord record) {
        this.record = record;
    }

    public static BooleanDatabaseOperation of(DeviceNameRecord record) {
        return new DeviceNameSaveAction(record);
    }

    @Override
    public boolean executeForFlag(SQLiteDatabase db) {
        return record.saveTo(db);
    }
}
