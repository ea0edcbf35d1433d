/*
 * Holds a parent datapoint so that SqliteDataSource.queryChildDatapoints can run on the database
 * supplied to execute. create is the only entry point, and the result comes back as a raw Object.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

final class InstallationQueryOperation implements DatabaseOperation {
    private final DatapointRecord datapoint;

    private InstallationQueryOperation(DatapointRecord datapointRecord) {
        this.datapoint = datapointRecord;
    }

    public static DatabaseOperation create(DatapointRecord datapointRecord) {
        return new InstallationQueryOperation(datapointRecord);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryChildDatapoints(this.datapoint, db);
    }
}
