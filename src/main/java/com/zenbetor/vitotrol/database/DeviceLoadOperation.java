/*
 * Keeps a SqliteDataSource and, when executed with a database, returns its
 * queryNonCircuitTimeDatapoints result as an Object. The constructor is private, so only create
 * can build one.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class DeviceLoadOperation implements DatabaseOperation {
    private final SqliteDataSource dataSource;

    private DeviceLoadOperation(SqliteDataSource sqliteDataSource) {
        this.dataSource = sqliteDataSource;
    }

    public static DatabaseOperation create(SqliteDataSource sqliteDataSource) {
        return new DeviceLoadOperation(sqliteDataSource);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return this.dataSource.queryNonCircuitTimeDatapoints(db);
    }
}
