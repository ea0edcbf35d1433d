/*
 * Wraps an Installation. Executing it returns SqliteDataSource.queryDevices for that installation
 * on the supplied database, as a plain Object built through create.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.Installation;

final class ZoneAction implements DatabaseOperation {
    private final Installation zone;

    private ZoneAction(Installation zone) {
        this.zone = zone;
    }

    public static DatabaseOperation create(Installation zone) {
        return new ZoneAction(zone);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return SqliteDataSource.queryDevices(zone, database);
    }
}
