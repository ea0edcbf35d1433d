/*
 * Replaces the stored error history of the controller's current device. executeForId deletes every
 * errorHistory row for that installation and device, then inserts the collected entries in
 * insertion order. Each entry keeps its own installation and device ids, which are not compared
 * with the controller's.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class ErrorHistoryReplaceDevice extends ResponseBase {

    List<ErrorHistoryEntry> entries = new LinkedList<>();

    protected void addEntry(ErrorHistoryEntry entry) {
        entries.add(entry);
    }

    @Override
    public long executeForId(SQLiteDatabase db) {
        int deviceId = controller.getDevice().getDeviceId();
        int installationId = controller.getInstallation().getInstallationId();

        // The delete runs first so the new entries are not mixed with old rows.
        db.delete("errorHistory",
                "installationId" + " = ? and " + "deviceId" + " = ?",
                new String[]{String.valueOf(installationId), String.valueOf(deviceId)});
        for (ErrorHistoryEntry entry: entries) {
            entry.executeForId(db);
        }
        return 0;
    }
}
