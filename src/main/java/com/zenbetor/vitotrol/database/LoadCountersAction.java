/*
 * Stateless, so one shared instance serves every caller. Executing it returns
 * SqliteDataSource.queryConfigurationChanged for the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class LoadCountersAction implements DatabaseOperation {
    private static final LoadCountersAction INSTANCE = new LoadCountersAction();

    private LoadCountersAction() {
    }

    public static DatabaseOperation getInstance() {
        return INSTANCE;
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryConfigurationChanged(database);
    }
}
