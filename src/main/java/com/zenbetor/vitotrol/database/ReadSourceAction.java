/*
 * Wraps a DatapointRecord. Executing it returns SqliteDataSource.queryDatapointValue for that
 * record on the supplied database, typed only as Object; the private constructor leaves create as
 * the only way in.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

final class ReadSourceAction implements DatabaseOperation {
    private final DatapointRecord source;

    private ReadSourceAction(DatapointRecord source) {
        this.source = source;
    }

    public static DatabaseOperation create(DatapointRecord source) {
        return new ReadSourceAction(source);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryDatapointValue(source, database);
    }
}
