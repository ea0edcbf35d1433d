/*
 * Single-method callback that runs against a supplied SQLiteDatabase and yields a long.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

public interface LongDatabaseOperation {
    long executeForId(SQLiteDatabase db);
}
