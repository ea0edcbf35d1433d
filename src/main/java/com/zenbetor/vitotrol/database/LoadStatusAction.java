/*
 * Stateless, so one shared instance serves every caller. Executing it returns
 * SqliteDataSource.queryInstallations for the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class LoadStatusAction implements DatabaseOperation {
    private static final LoadStatusAction INSTANCE = new LoadStatusAction();

    private LoadStatusAction() {
    }

    public static DatabaseOperation getInstance() {
        return INSTANCE;
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryInstallations(database);
    }
}
