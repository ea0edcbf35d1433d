/*
 * Represents one row of the errorHistory table. createTableSql defines the table, executeForId
 * inserts the fields as a new row, and fromCursor rebuilds an entry by column name. parseTimestamp
 * turns the stored text into a Date with TIMESTAMP_FORMAT. isAlarm reads the error code as
 * hexadecimal, checks it against a fixed code list and caches the answer per instance.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.InsertOperation;
import com.zenbetor.vitotrol.utils.AppLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ErrorHistoryEntry implements InsertOperation {

    private static final String TAG = ErrorHistoryEntry.class.getSimpleName();

    /**
     * kk is the 1–24 hour field; one static instance serves every parse.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);

    /**
     * Filled on the first isAlarm call and then shared by all instances.
     */
    private static int[] ALARM_CODES = null;

    public static final String[] COLUMNS = new String[] {
        "_id",
        "errorId",
        "installationId",
        "deviceId",
        "errorCode",
        "message",
        "timestamp",
        "active",
        "acknowledged"
    };

    protected String errorId;
    protected int installationId;
    protected int deviceId;
    protected String errorCode;
    protected String message;
    protected String timestamp;
    protected boolean active;
    protected boolean acknowledged;
    /**
     * Null until isAlarm first runs; after that it holds the result, so later changes to errorCode
     * are not reflected.
     */
    protected Boolean alarmCache = null;

    public String getErrorId() {
        return errorId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the text does not match the pattern, after logging the exception, so
     * callers must handle null.
     */
    public Date parseTimestamp() {
        Date result = null;
        try {
            result = TIMESTAMP_FORMAT.parse(timestamp);
        } catch (ParseException e) {
            AppLog.errorWithThrowable(TAG, "Timestamp parsing exception", e);
        }
        return result;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAlarm() {
        if (null == alarmCache) {
            if (ALARM_CODES == null) {
                ALARM_CODES = new int[]{0x2a, 0x2b, 0x2c, 0x32, 0xfe, 0xff};
            }

            // errorCode is read as hexadecimal: "2A" gives 0x2a, which is in the list, so the
            // entry is an alarm, while "1F" gives 0x1f, which is not. An unparsable or null code
            // leaves code at 0, which is not listed, so the result is false.
            int code = 0;
            try {
                code = Integer.parseInt(errorCode, 16);
            } catch (NumberFormatException ex) {
                AppLog.debug("ErrorHistory", "number format exception" + ex.getLocalizedMessage());
            }

            // The loop stops as soon as a match sets alarmCache.
            for (int i = 0; i < ALARM_CODES.length && null == alarmCache; i++) {
                if (code == ALARM_CODES[i]) {
                    alarmCache = true;
                }
            }

            // No match: caches false so the scan is not repeated.
            if (null == alarmCache) {
                alarmCache = false;
            }
        }
        return alarmCache;
    }
    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static String createTableSql() {
        StringBuilder ddl = new StringBuilder();
        // _id is an integer primary key, so SQLite assigns it when an insert omits it. With
        // foreign key enforcement on, history rows are deleted along with their installation or
        // device.
        ddl.append("create table ").append("errorHistory").append(" ( ");
        ddl.append("_id").append(" integer primary key, ");
        ddl.append("errorId").append(" text, ");
        ddl.append("installationId").append(" integer, ");
        ddl.append("deviceId").append(" integer, ");
        ddl.append("errorCode").append(" text, ");
        ddl.append("message").append(" text, ");
        ddl.append("timestamp").append(" text, ");
        ddl.append("active").append(" boolean, ");
        ddl.append("acknowledged").append(" boolean, ");
        ddl.append("FOREIGN KEY ( ").append("installationId").append(" ) REFERENCES ").append("installation")
                .append(" (").append("_id").append(" ) ON DELETE CASCADE, ");
        ddl.append("FOREIGN KEY ( ").append("deviceId").append(" ) REFERENCES ").append("device")
                .append(" (").append("_id").append(" ) ON DELETE CASCADE");
        ddl.append(" ) ");

        return ddl.toString();
    }

    /**
     * Always inserts a new row and never updates, returning 0 rather than the row id; the
     * ErrorHistoryReplace types delete old rows before calling this.
     */
    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("errorId", errorId);
        cv.put("installationId", installationId);
        cv.put("deviceId", deviceId);
        cv.put("errorCode", errorCode);
        cv.put("message", message);
        cv.put("timestamp", timestamp);
        cv.put("active", active);
        cv.put("acknowledged", acknowledged);

        db.insert("errorHistory", null, cv);
        return 0;
    }

    /**
     * Looks columns up by name, so column order in the cursor does not matter; _id is not read.
     */
    public static ErrorHistoryEntry fromCursor(Cursor cursor) {
        ErrorHistoryEntry entry = new ErrorHistoryEntry();
        entry.errorId = cursor.getString(cursor.getColumnIndex("errorId"));
        entry.installationId = cursor.getInt(cursor.getColumnIndex("installationId"));
        entry.deviceId = cursor.getInt(cursor.getColumnIndex("deviceId"));
        entry.errorCode = cursor.getString(cursor.getColumnIndex("errorCode"));
        entry.message = cursor.getString(cursor.getColumnIndex("message"));
        entry.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
        entry.active = cursor.getInt(cursor.getColumnIndex("active")) == 1;
        entry.acknowledged = cursor.getInt(cursor.getColumnIndex("acknowledged")) == 1;
        return entry;
    }
}
