/*
 * Keeps the SqliteDataSource it was created with. When executed with a database, it returns the
 * result of queryCircuitTimeDatapoints on that source as a plain Object, through the raw
 * DatabaseOperation interface.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class DeviceCountOperation implements DatabaseOperation {
    private final SqliteDataSource dataSource;

    private DeviceCountOperation(SqliteDataSource sqliteDataSource) {
        this.dataSource = sqliteDataSource;
    }

    public static DatabaseOperation create(SqliteDataSource sqliteDataSource) {
        return new DeviceCountOperation(sqliteDataSource);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return this.dataSource.queryCircuitTimeDatapoints(db);
    }
}
