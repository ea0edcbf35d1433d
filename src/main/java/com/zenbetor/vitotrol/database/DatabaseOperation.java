/*
 * Generic callback that runs against a supplied SQLiteDatabase and returns a typed result.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperation<Result> {
    Result execute(SQLiteDatabase db);
}
