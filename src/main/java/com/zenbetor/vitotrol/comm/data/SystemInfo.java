/*
 * Carries an error code, message and data text, and stores each instance as a new row of the
 * systemInfo table; fromCursor reads one row back.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.InsertOperation;

public class SystemInfo extends ResponseBase {
    private static final String TAG = SystemInfo.class.getSimpleName();

    /**
     * fromCursor depends on this order, reading positions 1 to 3.
     */
    public static final String[] COLUMNS = new String[]{
            "_id",
            "errorCode",
            "errorMessage",
            "data"
    };

    int errorCode;
    String errorMessage;
    protected String data;

    public SystemInfo() {
    }

    public SystemInfo(int errorCode, String errorMessage, String data) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public static String createTableSql() {
        StringBuilder ddl = new StringBuilder();
        ddl.append("create table ").append("systemInfo").append(" ( ");
        // _id is an integer primary key, so each insert, which omits it, gets a new id from
        // SQLite.
        ddl.append("_id").append(" integer primary key, ");
        ddl.append("errorCode").append(" text, ");
        ddl.append("errorMessage").append(" text, ");
        ddl.append("data").append(" text");
        ddl.append(" ) ");

        return ddl.toString();
    }

    /**
     * Always appends a row, never updates or deletes, and returns 0 instead of the row id.
     */
    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("errorCode", errorCode);
        cv.put("errorMessage", errorMessage);
        cv.put("data", data);

        db.insert("systemInfo", null, cv);
        return 0;
    }

    /**
     * Reads by position, skipping _id at index 0, so the query must project the columns in COLUMNS
     * order.
     */
    public static SystemInfo fromCursor(Cursor cursor) {
        SystemInfo entry = new SystemInfo();
        entry.errorCode = cursor.getInt(1);
        entry.errorMessage = cursor.getString(2);
        entry.data = cursor.getString(3);
        return entry;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getData() {
        return data;
    }
}
