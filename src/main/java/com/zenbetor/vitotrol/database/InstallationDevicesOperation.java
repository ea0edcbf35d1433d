/*
 * Holds an installation so that SqliteDataSource.queryDevices can run against the database later
 * given to execute. The private constructor leaves create as the only way to build one, and the
 * result is untyped.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.Installation;

final class InstallationDevicesOperation implements DatabaseOperation {
    private final Installation installation;

    private InstallationDevicesOperation(Installation installation) {
        this.installation = installation;
    }

    public static DatabaseOperation create(Installation installation) {
        return new InstallationDevicesOperation(installation);
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        return SqliteDataSource.queryDevices(this.installation, db);
    }
}
