/*
 * Maps a row of the device table to a mutable record with status flags, creates that table, and
 * loads rows by key or by installation. A record can also own a list of circuits. executeForId
 * upserts the device row and then hands the same database to each circuit, so circuits are written
 * after their device. Reading is position-based, so every query must project COLUMNS in their
 * declared order for fillFromCursor to map them.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.InsertOperation;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DeviceRecord implements InsertOperation {
    /**
     * Order matters: fillFromCursor reads index 0 as _id through index 7 as configurationChanged.
     */
    public static final String[] COLUMNS = {"_id", "installationId", "name", "type",
            "isActive", "hasErrors", "isConnected", "configurationChanged"};
    int id;
    int installationId;
    String name;
    String type;
    boolean isActive;
    boolean hasErrors;
    boolean isConnected;
    boolean configurationChanged;

    public boolean isHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setConfigurationChanged(boolean configurationChanged) {
        this.configurationChanged = configurationChanged;
    }

    public DeviceRecord() {}

    public DeviceRecord(Cursor cursor) {
        fillFromCursor(cursor);
    }

    public int getId() {
        return id;
    }

    public int getInstallationId() {
        return installationId;
    }

    public String getName() { return name; }

    public String getType() { return type; }

    /**
     * Circuits collected via addItem. They are written to the database only from executeForId, and
     * none of the loading methods here fill this list.
     */
    List<Circuit> items = new LinkedList<>();

    void addItem(Circuit circuit) {
        items.add(circuit);
    }

    /**
     * Builds the CREATE TABLE statement: the key is _id plus installationId, and rows cascade away
     * when their installation is deleted. The flag columns default to 0, except isConnected, which
     * defaults to 1.
     */
    public static String createTableSql() {
        StringBuilder result = new StringBuilder();

        result.append("create table ").append("device").append(" ( ");
        result.append("_id").append(" integer, ");
        result.append("installationId").append(" integer, ");
        result.append("name").append(" text not null, ");
        result.append("type").append(" text, ");
        result.append("isActive").append(" boolean default 0, ");
        result.append("hasErrors").append(" boolean default 0, ");
        result.append("isConnected").append(" boolean default 1, ");
        result.append("configurationChanged").append(" boolean default 0, ");

        result
                .append("PRIMARY KEY ( ")
                .append("_id")
                .append(", ")
                .append("installationId")
                .append("), ");
        result
                .append("FOREIGN KEY ( ")
                .append("installationId")
                .append(" ) REFERENCES ")
                .append("installation")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE");

        result.append(" ) ");

        return result.toString();
    }

    /**
     * Upsert matched on _id and installationId, followed by each circuit's own executeForId in
     * list order, all on the same database; the return value is always 0.
     */
    @Override
    public long executeForId(SQLiteDatabase db) {
        int result = 0;

        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("installationId", installationId);
        values.put("name", name);
        values.put("type", type);
        values.put("isActive", isActive);
        values.put("hasErrors", hasErrors);
        values.put("isConnected", isConnected);
        values.put("configurationChanged", configurationChanged);

        result = db.update(
                "device",
                values,
                "_id = ? and installationId = ?",
                new String[]{String.valueOf(id), String.valueOf(installationId)});

        // No row with this key exists yet, so the full value set is inserted instead.
        if (result == 0) {
            db.insert("device", null, values);
        }

        for (Circuit i : items) {
            i.executeForId(db);
        }

        return 0;
    }

    public static DeviceRecord find(SQLiteDatabase db, int deviceId, int installationId) {
        Cursor cursor = queryById(db, deviceId, installationId);

        // Builds a record only when exactly one row matched; since _id and installationId form the
        // key, this means the device exists.
        DeviceRecord result = (cursor.moveToFirst()
                && cursor.isLast()
                ? new DeviceRecord(cursor) : null);

        cursor.close();

        return result;
    }

    public static List<DeviceRecord> findByInstallation(SQLiteDatabase db, int installationId) {
        List<DeviceRecord> result = new LinkedList<>();

        Cursor cursor = db.query(
                "device",
                COLUMNS,
                "installationId = ?",
                new String[]{String.valueOf(installationId)},
                null, null, null);
        // An empty result leaves isAfterLast true, so the loop is skipped and an empty list is
        // returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            result.add(new DeviceRecord(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return result;
    }

    protected static Cursor queryById(SQLiteDatabase db, int deviceId, int installationId) {
        return db.query(
                "device",
                COLUMNS,
                "_id = ? and installationId = ?",
                new String[]{String.valueOf(deviceId), String.valueOf(installationId)},
                null, null, null);
    }

    /**
     * The flags count as true only when the stored integer is 1.
     */
    public void fillFromCursor(Cursor cursor) {
        id = cursor.getInt(0);
        installationId = cursor.getInt(1);
        name = cursor.getString(2);
        type = cursor.getString(3);
        isActive = cursor.getInt(4) == 1;
        hasErrors = cursor.getInt(5) == 1;
        isConnected = cursor.getInt(6) == 1;
        configurationChanged = cursor.getInt(7) == 1;
    }

    /**
     * Refreshes the fields from the stored row with the same key; if no single row matches, the
     * object keeps its current values.
     */
    public void reload(SQLiteDatabase db) {
        Cursor cursor = queryById(db, getId(), getInstallationId());
        if (cursor.moveToFirst() && cursor.isLast())
            fillFromCursor(cursor);
        cursor.close();
    }
}
