/*
 * Holds a value record so that SqliteDataSource.queryDatapointForValue can run later. execute
 * passes the record and the supplied database to that query and returns its result as an untyped
 * Object.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.ValueRecord;

final class ErrorHistoryOperation implements DatabaseOperation {
    private final ValueRecord valueRecord;

    private ErrorHistoryOperation(ValueRecord valueRecord) {
        this.valueRecord = valueRecord;
    }

    public static DatabaseOperation create(ValueRecord valueRecord) {
        return new ErrorHistoryOperation(valueRecord);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryDatapointForValue(this.valueRecord, db);
    }
}
