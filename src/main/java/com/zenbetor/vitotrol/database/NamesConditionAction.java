/*
 * Holds an array of names. When executed, it hands them to SqliteDataSource.deleteTables on the
 * given database and returns that call's boolean result unchanged.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class NamesConditionAction implements BooleanDatabaseOperation {
    private final String[] names;

    private NamesConditionAction(String[] names) {
        this.names = names;
    }

    public static BooleanDatabaseOperation create(String[] names) {
        return new NamesConditionAction(names);
    }

    @Override public boolean executeForFlag(SQLiteDatabase database) {
        return SqliteDataSource.deleteTables(names, database);
    }
}
