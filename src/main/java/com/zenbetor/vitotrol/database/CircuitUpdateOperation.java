/*
 * Packages a name and a circuit so that SqliteDataSource.queryCircuitDatapoint can run later
 * against whatever SQLiteDatabase is handed to execute. The class implements the raw
 * DatabaseOperation, so execute returns a plain Object.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.Circuit;

final class CircuitUpdateOperation implements DatabaseOperation {
    private final String name;
    private final Circuit circuit;

    private CircuitUpdateOperation(String name, Circuit circuit) {
        this.name = name;
        this.circuit = circuit;
    }

    public static DatabaseOperation create(String name, Circuit circuit) {
        return new CircuitUpdateOperation(name, circuit);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryCircuitDatapoint(this.name, this.circuit, db);
    }
}
