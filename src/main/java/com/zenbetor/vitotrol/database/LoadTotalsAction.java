/*
 * Stateless, so one shared instance serves every caller. Executing it returns
 * SqliteDataSource.queryInstallationIds for the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class LoadTotalsAction implements DatabaseOperation {
    private static final LoadTotalsAction INSTANCE = new LoadTotalsAction();

    private LoadTotalsAction() {
    }

    public static DatabaseOperation getInstance() {
        return INSTANCE;
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryInstallationIds(database);
    }
}
