/*
 * Stores one name per circuit in the "circuitName" table, keyed by installation, device and
 * circuit ids taken from a ValueDescriptor via getType, getSize and getOffset. of looks a name up
 * through repository.runInTransaction. save and remove run an upsert or a delete through
 * repository.runCheck. Each instance keeps the descriptor it was built with, so save and remove
 * always target that descriptor's row.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.database.DataRepository;

public class CircuitName {
    public static final String[] COLUMNS = new String[]{
            "installationId",
            "deviceId",
            "circuitId",
            "name"
    };
    private ValueDescriptor circuit;
    private String name;

    public static String createTableSql() {
        StringBuilder ddl = new StringBuilder();

        // Every column is not null, and the composite primary key allows at most one name per
        // circuit.
        ddl.append("CREATE TABLE ").append("circuitName").append(" ( ")
                .append("installationId").append(" integer not null, ")
                .append("deviceId").append(" integer not null, ")
                .append("circuitId").append(" integer not null, ")
                .append("name").append(" text not null, ")
                .append("PRIMARY KEY ( ")
                .append("installationId").append(", ")
                .append("deviceId").append(", ")
                .append("circuitId").append(") ")
                .append(" ) ");
        return ddl.toString();
    }

    /**
     * Hands find to the repository's transaction runner, so the query runs on the database that
     * the runner supplies.
     */
    public static CircuitName of(DataRepository repository,
                                 ValueDescriptor circuit) {

        return repository.runInTransaction((SQLiteDatabase db) -> find(circuit, db));
    }

    /**
     * Projects only the name column for the three-part key, with the same getter mapping that
     * upsert and delete use.
     */
    static CircuitName find(ValueDescriptor circuit, SQLiteDatabase db) {
        Cursor cursor = db.query(
                "circuitName",
                new String[]{"name"},
                "installationId" + " = ? and " +
                        "deviceId" + " = ? and " +
                        "circuitId" + " = ?",
                new String[]{String.valueOf(circuit.getType()),
                        String.valueOf(circuit.getSize()),
                        String.valueOf(circuit.getOffset())},
                null, null, null);

        CircuitName query = null;
        // moveToFirst is false for an empty result and isLast rejects more than one row, so a name
        // is returned only for exactly one match; otherwise the result is null.
        if (cursor.moveToFirst() && cursor.isLast()) {
            query = new CircuitName(circuit, cursor.getString(0));
        }
        // The cursor is closed on both paths before returning.
        cursor.close();
        return query;
    }

    public CircuitName(ValueDescriptor circuit, String name) {
        this.circuit = circuit;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void save(DataRepository repository) {
        repository.runCheck(db -> upsert(db));
    }

    /**
     * Same update-then-insert pattern as Circuit.executeForId: the insert runs only when the
     * update touched zero rows. Returns true in every case.
     */
    private boolean upsert(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("installationId", circuit.getType());
        contentValues.put("deviceId", circuit.getSize());
        contentValues.put("circuitId", circuit.getOffset());
        contentValues.put("name", name);
        long res = db.update("circuitName", contentValues,
                "installationId" + " = ? and " +
                        "deviceId" + " = ? and " +
                        "circuitId" + " = ?",
                new String[]{String.valueOf(circuit.getType()),
                        String.valueOf(circuit.getSize()),
                        String.valueOf(circuit.getOffset())});
        if (res == 0) {
            db.insert("circuitName", null, contentValues);
        }
        return true;
    }

    public void remove(DataRepository repository) {
        repository.runCheck(db -> delete(db));
    }

    /**
     * Deleting a key with no row is not an error; returns true in every case.
     */
    private boolean delete(SQLiteDatabase db) {
        db.delete("circuitName",
                "installationId" + " = ? and " +
                        "deviceId" + " = ? and " +
                        "circuitId" + " = ?",
                new String[]{String.valueOf(circuit.getType()),
                        String.valueOf(circuit.getSize()),
                        String.valueOf(circuit.getOffset())});
        return true;
    }
}
