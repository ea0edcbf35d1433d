/*
 * Holds a raw list. When executed, it passes the list with the database to
 * SqliteDataSource.updateAcknowledged and returns that call's boolean result unchanged.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class ItemsConditionAction implements BooleanDatabaseOperation {
    private final List items;

    private ItemsConditionAction(List items) {
        this.items = items;
    }

    public static BooleanDatabaseOperation create(List items) {
        return new ItemsConditionAction(items);
    }

    @Override public boolean executeForFlag(SQLiteDatabase database) {
        return SqliteDataSource.updateAcknowledged(items, database);
    }
}
