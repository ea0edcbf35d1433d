/*
 * Packages a datapoint and a raw list so that SqliteDataSource.replaceSwitchingTimes can run later
 * through the BooleanDatabaseOperation interface; it returns that call's flag.
 */
package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;

import java.util.List;

final class DatapointReplaceOperation implements BooleanDatabaseOperation {
    private final DatapointRecord datapoint;
    /**
     * Raw List: element types are not checked here and are passed on as given.
     */
    private final List datapoints;

    private DatapointReplaceOperation(DatapointRecord datapointRecord, List list) {
        this.datapoint = datapointRecord;
        this.datapoints = list;
    }

    public static BooleanDatabaseOperation create(DatapointRecord datapointRecord, List list) {
        return new DatapointReplaceOperation(datapointRecord, list);
    }

    @Override
    public boolean executeForFlag(SQLiteDatabase db) {
        return SqliteDataSource.replaceSwitchingTimes(this.datapoint, this.datapoints, db);
    }
}
