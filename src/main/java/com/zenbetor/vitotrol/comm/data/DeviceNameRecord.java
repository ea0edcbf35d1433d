/*
 * Stores a name per installation and device in the deviceName table. Public find, persist and
 * remove wrap the work in query and action objects that a DataRepository runs against its
 * database. Those objects call back into the package-private loadByKey, saveTo and deleteFrom,
 * which run the actual SQL.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.DataRepository;

public class DeviceNameRecord {
    public static final String[] COLUMNS = {"installationId", "deviceId", "name"};
    protected int installationId;
    protected int deviceId;
    protected String name;

    public static String createTableSql() {
        StringBuilder result = new StringBuilder();

        result.append("CREATE TABLE ").append("deviceName").append(" ( ");
        result.append("installationId").append(" integer not null, ");
        result.append("deviceId").append(" integer not null, ");
        result.append("name").append(" text not null, ");

        result
                .append("PRIMARY KEY ( ")
                .append("installationId")
                .append(", ")
                .append("deviceId")
                .append(") ");

        result.append(" ) ");

        return result.toString();
    }

    /**
     * Runs the lookup through the repository's transaction runner and casts its untyped result;
     * null comes back when no single matching row exists.
     */
    public static DeviceNameRecord find(final DataRepository repository, int installationId, int deviceId) {
        Object result = repository.runInTransaction(DeviceNameQuery.of(installationId, deviceId));

        return (DeviceNameRecord)result;
    }

    static DeviceNameRecord loadByKey(
            final int installationId,
            final int deviceId,
            final SQLiteDatabase db) {
        Cursor cursor = db.query(
                    "deviceName",
                    new String[]{ "name" },
                    "installationId = ? and " +
                            "deviceId = ?",
                    new String[]{String.valueOf(installationId), String.valueOf(deviceId)},
                    null,
                    null,
                    null);

        // A record is built only when the cursor has exactly one row, that is, when moveToFirst
        // succeeds and that first row is also the last.
        final DeviceNameRecord result = (cursor.moveToFirst() && cursor.isLast()
                ? new DeviceNameRecord(
                        installationId,
                        deviceId,
                        cursor.getString(0))
                : null);

        cursor.close();

        return result;
    }

    public DeviceNameRecord(int installationId, int deviceId, String name) {
        this.installationId = installationId;
        this.deviceId = deviceId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Goes through runCheck with a save action, so the write happens on the repository's database
     * via saveTo.
     */
    public void persist(final DataRepository repository) {
        repository.runCheck(DeviceNameSaveAction.of(this));
    }

    /**
     * Upsert keyed on installationId and deviceId: an update runs first, and an insert follows
     * only when no row was changed. true is returned in every case.
     */
    boolean saveTo(final SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        values.put("installationId", installationId);
        values.put("deviceId", deviceId);
        values.put("name", name);

        int result = db.update(
                "deviceName",
                values,
                "installationId = ? and deviceId = ?",
                new String[]{String.valueOf(installationId), String.valueOf(deviceId)});

        if (result == 0) {
            db.insert("deviceName", null, values);
        }

        return true;
    }

    public void remove(final DataRepository repository) {
        repository.runCheck(DeviceNameDeleteAction.of(this));
    }

    /**
     * Deletes the row with this key, if any, and reports true even when nothing was deleted.
     */
    boolean deleteFrom(final SQLiteDatabase db) {
        db.delete(
                "deviceName",
                "installationId = ? and deviceId = ?",
                new String[]{String.valueOf(installationId), String.valueOf(deviceId)});

        return true;
    }
}
