/*
 * Captures an int index at creation. When executed, it returns SqliteDataSource.queryErrorHistory
 * for that index on the given database.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class ReadIndexAction implements DatabaseOperation {
    private final int index;

    private ReadIndexAction(int index) {
        this.index = index;
    }

    public static DatabaseOperation create(int index) {
        return new ReadIndexAction(index);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryErrorHistory(index, database);
    }
}
