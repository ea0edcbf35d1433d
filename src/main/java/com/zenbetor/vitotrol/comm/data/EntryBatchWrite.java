/*
 * Gathers Installation entries and, when executed, writes each one to the database in insertion
 * order, returning 0. onSend is overridden with an empty body, so sending this response does
 * nothing further.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.database.DataRepository;

import java.util.LinkedList;
import java.util.List;

public class EntryBatchWrite extends ResponseBase {

    List<Installation> entries = new LinkedList<>();

    void addEntry(Installation entry) {
        entries.add(entry);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        // Data base writes is handled entry by entry
        for (Installation entry : entries) {
            entry.executeForId(db);
        }
        return 0;
    }

    @Override
    protected void onSend(ControllerRegistry service, DataRepository db) {
    }
}
