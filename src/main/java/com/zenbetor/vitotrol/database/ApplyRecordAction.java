package com.zenbetor.vitotrol.database;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.SwitchingType;

/**
 * Unlike the other actions, this one keeps a SqliteDataSource reference. querySwitchingTimes runs
 * on that store, with the datapoint and switching type passed on unchanged.
 */
final class ApplyRecordAction implements DatabaseOperation {
    private final SqliteDataSource store;
    private final DatapointRecord source;
    private final SwitchingType switchingType;

    private ApplyRecordAction(SqliteDataSource store, DatapointRecord source, SwitchingType switchingType) {
        this.store = store;
        this.source = source;
        this.switchingType = switchingType;
    }

    public static DatabaseOperation create(SqliteDataSource store, DatapointRecord source, SwitchingType switchingType) {
        return new ApplyRecordAction(store, source, switchingType);
    }

    @Override public Object execute(SQLiteDatabase database) {
        return store.querySwitchingTimes(source, switchingType, database);
    }
}
