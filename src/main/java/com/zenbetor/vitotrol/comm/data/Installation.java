/*
 * Stores one installation row and the device records that belong to it, and maps both to and from
 * the SQLite table "installation". executeForId does an upsert: it updates the row by _id, inserts
 * it if no row matched, and then writes each DeviceRecord. find builds an instance from a single
 * matching row and attaches the records returned by DeviceRecord.findByInstallation. reload
 * refreshes the fields in place and then asks each attached record to reload. fillFromCursor reads
 * columns by position, so every cursor it gets must project the columns in the order of COLUMNS.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.InsertOperation;

import java.util.LinkedList;
import java.util.List;

public class Installation implements InsertOperation {
    /**
     * The order matters: queryById projects these columns, and fillFromCursor reads them by index
     * 0 to 8.
     */
    public static final String[] COLUMNS = {
            "_id",
            "name",
            "location",
            "type",
            "updated",
            "active",
            "complete",
            "isConnected",
            "hasErrors"
    };

    int id;
    String name;
    String location;
    String type;
    long updated;
    boolean active;
    boolean complete;
    boolean isConnected;
    boolean hasErrors;

    /**
     * Filled by find or addItem, written by executeForId and refreshed by reload; it starts empty,
     * so a new instance writes only its own row.
     */
    List<DeviceRecord> items = new LinkedList<>();

    public Installation() {}

    public Installation(Cursor c) {
        fillFromCursor(c);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getUpdated() {
        return updated;
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return this.complete;
    }

    void addItem(DeviceRecord item) {
        items.add(item);
    }

    public List<DeviceRecord> getItems() {
        return items;
    }

    public boolean hasErrors() {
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

    /**
     * These column names must match COLUMNS and the keys put in executeForId, or the update and
     * query calls refer to columns that do not exist.
     */
    public static String createTableSql() {
        StringBuilder b = new StringBuilder();
        b.append("create table ").append("installation").append(" ( ");
        b.append("_id").append(" integer primary key, ");
        b.append("name").append(" text, ");
        b.append("location").append(" text, ");
        b.append("type").append(" text, ");
        b.append("updated").append(" long, ");
        b.append("active").append(" boolean, ");
        b.append("complete").append(" boolean, ");
        b.append("isConnected").append(" boolean, ");
        b.append("hasErrors").append(" boolean ");
        b.append(" ) ");
        return b.toString();
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("location", location);
        values.put("type", type);
        // The declared type "long" gives the column numeric affinity in SQLite, so a digit string
        // such as "1700" is stored as an integer and getLong reads it back as 1700.
        values.put("updated", String.valueOf(updated));
        values.put("active", active);
        values.put("complete", complete);
        values.put("isConnected", isConnected);
        values.put("hasErrors", hasErrors);

        // db.update returns the number of rows it changed, so 0 means no row has this _id yet and
        // the same values are inserted with the explicit _id.
        int updates = db.update(
                "installation",
                values,
                "_id = ?",
                new String[] {String.valueOf(id)}
        );
        if (updates == 0) {
            db.insert("installation", null, values);
        }

        // The records are written after the installation row, each through its own executeForId.
        for (DeviceRecord item : items) {
            item.executeForId(db);
        }

        // Returns 0 rather than a row id; the row's key is the id field itself.
        return 0L;
    }

    /**
     * Booleans come back as integers, and only 1 counts as true, so 0, null (read as 0) or any
     * other number gives false.
     */
    public void fillFromCursor(Cursor c) {
        id = c.getInt(0);
        name = c.getString(1);
        location = c.getString(2);
        type = c.getString(3);
        updated = c.getLong(4);
        active = c.getInt(5) == 1;
        complete = c.getInt(6) == 1;
        isConnected = c.getInt(7) == 1;
        hasErrors = c.getInt(8) == 1;
    }

    public void reload(SQLiteDatabase db) {
        Cursor c = queryById(db, getId());
        // The fields are refilled only when exactly one row matches; with zero or several rows
        // they keep their old values, and the items are still reloaded.
        if (c.moveToFirst()) {
            if (c.isLast()) {
                fillFromCursor(c);
            }
        }
        c.close();

        for (DeviceRecord item : items) {
            item.reload(db);
        }
    }

    /**
     * Returns null when no row or more than one row has this id; otherwise the instance comes back
     * with its device records already attached.
     */
    public static Installation find(SQLiteDatabase db, int id) {
        Cursor installationCursor = queryById(db, id);
        Installation installation = null;
        if (installationCursor.moveToFirst()) {
            if (installationCursor.isLast()) {
                installation = new Installation(installationCursor);
                List<DeviceRecord> items = DeviceRecord.findByInstallation(db, id);
                installation.items.addAll(items);
            }
        }
        installationCursor.close();

        return installation;
    }

    protected static Cursor queryById(SQLiteDatabase db, int id) {
        return db.query(
                "installation",
                COLUMNS,
                "_id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null
        );
    }
}
