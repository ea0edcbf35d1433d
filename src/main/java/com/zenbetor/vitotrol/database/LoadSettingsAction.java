/*
 * Stateless, so one shared instance serves every caller. Executing it returns
 * SqliteDataSource.querySystemInfo for the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class LoadSettingsAction implements DatabaseOperation {
    private static final LoadSettingsAction INSTANCE = new LoadSettingsAction();

    private LoadSettingsAction() {
    }

    public static DatabaseOperation getInstance() {
        return INSTANCE;
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.querySystemInfo(database);
    }
}
