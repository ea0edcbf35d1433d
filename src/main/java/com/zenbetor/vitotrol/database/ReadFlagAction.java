/*
 * Captures a boolean flag at creation. When executed, it returns
 * SqliteDataSource.queryUnacknowledgedErrorCount called with that flag and the database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class ReadFlagAction implements DatabaseOperation {
    private final boolean flag;

    private ReadFlagAction(boolean flag) {
        this.flag = flag;
    }

    public static DatabaseOperation create(boolean flag) {
        return new ReadFlagAction(flag);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryUnacknowledgedErrorCount(flag, database);
    }
}
