/*
 * Stateless, so one shared instance serves every caller. Executing it returns
 * SqliteDataSource.queryActiveInstallation for the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class LoadAllAction implements DatabaseOperation {
    private static final LoadAllAction INSTANCE = new LoadAllAction();

    private LoadAllAction() {
    }

    public static DatabaseOperation getInstance() {
        return INSTANCE;
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryActiveInstallation(database);
    }
}
