/*
 * Collects NotificationChannel entries and, when executed, writes each one to the database in the
 * order it was added, returning 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

public class DataPointBatchWrite extends ResponseBase {
    List<NotificationChannel> entries = new ArrayList<>();

    public void addEntry(NotificationChannel entry) {
        entries.add(entry);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        // Data base writes is handled entry by entry
        for (NotificationChannel entry : entries) {
            entry.executeForId(db);
        }
        return 0;
    }
}
