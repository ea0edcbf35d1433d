/*
 * Captures an installation id, a device id and a name so that
 * SqliteDataSource.queryDatapointByName can run later on the database given to execute. It returns
 * that query's result as an Object.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

final class ValueUpdateOperation implements DatabaseOperation {
    /**
     * The fields are declared in a different order from the constructor, but each is assigned by
     * name and passed on as installationId, deviceId, name.
     */
    private final int deviceId;
    private final int installationId;
    private final String name;

    private ValueUpdateOperation(int installationId, int deviceId, String name) {
        this.installationId = installationId;
        this.deviceId = deviceId;
        this.name = name;
    }

    public static DatabaseOperation create(int installationId, int deviceId, String name) {
        return new ValueUpdateOperation(installationId, deviceId, name);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryDatapointByName(this.installationId, this.deviceId, this.name, db);
    }
}
