/*
 * Pairs a DatapointRecord with a key. When executed, it returns
 * SqliteDataSource.queryLinkedDatapoint for both on the given database, typed only as Object;
 * instances come only from create.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

final class ReadKeyedSourceAction implements DatabaseOperation {
    private final DatapointRecord source;
    private final String key;

    private ReadKeyedSourceAction(DatapointRecord source, String key) {
        this.source = source;
        this.key = key;
    }

    public static DatabaseOperation create(DatapointRecord source, String key) {
        return new ReadKeyedSourceAction(source, key);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryLinkedDatapoint(source, key, database);
    }
}
