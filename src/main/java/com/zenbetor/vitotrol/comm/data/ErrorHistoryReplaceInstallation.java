/*
 * Replaces the error history of the controller's current installation. executeForId deletes every
 * errorHistory row of that installation, across all its devices, then inserts the collected
 * entries in insertion order and returns 0.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class ErrorHistoryReplaceInstallation extends ResponseBase {

    List<ErrorHistoryEntry> entries = new LinkedList<>();

    protected void addEntry(ErrorHistoryEntry entry) {
        entries.add(entry);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        int installationId = controller.getInstallation().getInstallationId();

        db.delete("errorHistory",
                "installationId" + " = ?",
                new String[]{String.valueOf(installationId)});
        for (ErrorHistoryEntry entry: entries) {
            entry.executeForId(db);
        }
        return 0;
    }
}
