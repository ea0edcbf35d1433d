/*
 * Holds the latest value of one datapoint for a device in an installation, as text, and keeps one
 * row per such triple in the value table. Typed accessors parse or format the text on demand.
 * executeForId updates or inserts the row for the triple, and fromCursor reads a row back by
 * position in COLUMNS order.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.database.InsertOperation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused"})
public class ValueRecord implements InsertOperation {
    public static final String[] COLUMNS = {"_id", "installationId", "deviceId", "datapointId", "value", "timestamp"};
    String timestamp;

    int installationId;
    int deviceId;
    int datapointId;
    String value;

    public int getInstallationId() {
        return installationId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getDatapointId() {
        return datapointId;
    }

    public String getValue() {
        return value;
    }

    // Parses the value text with this pattern in the default time zone; text in any other form
    // raises ParseException.
    public Date getDate() throws ParseException {
        // A new formatter is created on every call, because SimpleDateFormat keeps mutable state
        // and must not be shared across threads.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.parse(value);
    }

    // Stores the date as text in the same pattern, so getDate reads it back at whole-second
    // precision with milliseconds dropped.
    public void setDate(Date d) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        value = sdf.format(d);
    }

    // Throws NumberFormatException for text that is not a plain integer, e.g. "21.5";
    // getFloatValue accepts that text.
    public int getIntValue() {
        return Integer.parseInt(value);
    }

    public float getFloatValue() {
        return Float.parseFloat(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    // The int cast drops any fractional part before formatting, e.g. 21.7 becomes "21" and -3.9
    // becomes "-3".
    public void setValueFrom(final SensorValue sensorValue) {
        value = String.valueOf((int)sensorValue.getValue());
    }

    public static String createTableSql() {
        StringBuilder result = new StringBuilder();

        result.append("create table ").append("value").append(" ( ");
        result.append("_id").append(" integer, ");
        result.append("installationId").append(" integer, ");
        result.append("deviceId").append(" integer, ");
        result.append("datapointId").append(" integer, ");
        result.append("value").append(" text, ");
        result.append("timestamp").append(" text, ");

        // One row per installation, device and datapoint; _id is not part of the key, and
        // executeForId never sets it.
        result
                .append("PRIMARY KEY (")
                .append("installationId")
                .append(", ")
                .append("deviceId")
                .append(", ")
                .append("datapointId")
                .append("), ");
        result
                .append("FOREIGN KEY ( ")
                .append("installationId")
                .append(" ) REFERENCES ")
                .append("installation")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");
        result
                .append("FOREIGN KEY ( ")
                .append("deviceId")
                .append(" ) REFERENCES ")
                .append("device")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");
        result
                .append("FOREIGN KEY ( ")
                .append("datapointId")
                .append(" ) REFERENCES ")
                .append("datapoint")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE");

        result.append(" ) ");

        return result.toString();
    }

    // Updates value and timestamp on the row matching the three key columns. Only when no row
    // matched are the key columns added to the same values and a new row inserted. Returns 0 in
    // either case.
    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("timestamp", timestamp);

        int result = db.update(
                "value",
                values,
                "installationId = ? and " +
                        "deviceId = ? and " +
                        "datapointId = ?",
                new String[]{String.valueOf(installationId), String.valueOf(deviceId), String.valueOf(datapointId)});

        if (result == 0) {
            values.put("installationId", installationId);
            values.put("deviceId", deviceId);
            values.put("datapointId", datapointId);

            db.insert("value", null, values);
        }

        return 0;
    }

    // Column 0, _id, is skipped; indexes 1 to 5 follow COLUMNS.
    public static ValueRecord fromCursor(Cursor cursor) {
        ValueRecord result = new ValueRecord();

        result.installationId = cursor.getInt(1);
        result.deviceId = cursor.getInt(2);
        result.datapointId = cursor.getInt(3);
        result.value = cursor.getString(4);
        result.timestamp = cursor.getString(5);

        return result;
    }
}
