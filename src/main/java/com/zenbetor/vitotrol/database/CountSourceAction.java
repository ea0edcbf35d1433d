/*
 * Wraps a DatapointRecord so that SqliteDataSource.querySwitchingType runs on whichever
 * SQLiteDatabase the operation is executed with. The result comes back as a plain Object;
 * instances come only from create.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

final class CountSourceAction implements DatabaseOperation {
    private final DatapointRecord source;

    private CountSourceAction(DatapointRecord source) {
        this.source = source;
    }

    public static DatabaseOperation create(DatapointRecord source) {
        return new CountSourceAction(source);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.querySwitchingType(source, database);
    }
}
