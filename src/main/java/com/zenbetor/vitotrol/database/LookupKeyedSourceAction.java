/*
 * Pairs a parent DatapointRecord with a name. When executed, it returns
 * SqliteDataSource.queryChildDatapointByName for both on the given database, typed only as Object;
 * instances come only from create.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

final class LookupKeyedSourceAction implements DatabaseOperation {
    private final DatapointRecord source;
    private final String key;

    private LookupKeyedSourceAction(DatapointRecord source, String key) {
        this.source = source;
        this.key = key;
    }

    public static DatabaseOperation create(DatapointRecord source, String key) {
        return new LookupKeyedSourceAction(source, key);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryChildDatapointByName(source, key, database);
    }
}
