/*
 * Rewrites the stored switching times of one datapoint, identified by the installationId, deviceId
 * and datapointId fields.
 */
package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class SwitchingTimeWrite extends ResponseBase {

    int installationId;
    int deviceId;
    int datapointId;
    private List<SwitchingTime> switchingTimes;

    void setSwitchingTimes(List<SwitchingTime> switchingTimes) {
        this.switchingTimes = switchingTimes;
    }

    @Override
    public long executeForId(SQLiteDatabase db) {

        // First deletes every row for that triple; afterwards only entries whose hasChanged() is
        // true are inserted. setSwitchingTimes must have been called, since a null list throws
        // NullPointerException in the loop.
        db.delete("switchingTime",
                "installationId" + " = ? and " +
                        "deviceId" + " = ? and " +
                        "datapointId" + " = ?",
                new String[] { String.valueOf(installationId),
                        String.valueOf(deviceId),
                        String.valueOf(datapointId) });

        for (SwitchingTime switchingTime : switchingTimes) {
            if (switchingTime.hasChanged()) {
                switchingTime.executeForId(db);
            }
        }
        return 0;
    }
}
