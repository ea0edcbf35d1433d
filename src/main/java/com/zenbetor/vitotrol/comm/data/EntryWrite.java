/*
 * Delegates the database write of one SwitchingType set through setEntry; executing without an
 * entry throws NullPointerException.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

public class EntryWrite extends ResponseBase {

    private SwitchingType entry;

    public void setEntry(SwitchingType entry) {
        this.entry = entry;
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        entry.executeForId(db);
        return 0;
    }
}
