/*
 * Callback that runs against a supplied SQLiteDatabase and reports a boolean outcome.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

public interface BooleanDatabaseOperation {
    boolean executeForFlag(SQLiteDatabase db);
}
