/*
 * Holds one row of the "circuit" table, keyed by circuitId, installationId and deviceId, and
 * exposes those ids through the ValueDescriptor getters. createTableSql defines the table.
 * executeForId upserts the current fields, and fromCursor rebuilds an instance from a row read in
 * COLUMNS order. equals and hashCode use only the three ids, so two instances that differ in
 * description, flags or order still compare equal.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.database.InsertOperation;

public class Circuit implements InsertOperation, ValueDescriptor {

    /**
     * Order matters: fromCursor reads by position, so a query must project these names in exactly
     * this order.
     */
    public static final String[] COLUMNS = new String[] {
            "_id",
            "installationId",
            "deviceId",
            "description",
            "activeInApp",
            "orderPos"
    };
    private String description;
    private int orderPos;

    private boolean activeInApp;

    private LocalizedConfigurationItem configuration;
    private int installationId;
    private int deviceId;
    private int circuitId;

    /**
     * Leaves every id at 0 and description null; fromCursor uses it and then fills the fields
     * directly.
     */
    public Circuit() {
    }

    public Circuit(int installationId, int deviceId, int circuitId) {
        this.installationId = installationId;
        this.deviceId = deviceId;
        this.circuitId = circuitId;
    }

    /**
     * getOffset returns circuitId, getSize returns deviceId and getType returns installationId;
     * CircuitName builds its table key from these three getters in this mapping.
     */
    @Override
    public int getOffset() {
        return circuitId;
    }

    @Override
    public int getSize() {
        return deviceId;
    }

    @Override
    public int getType() {
        return installationId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderPos(int orderPos) {
        this.orderPos = orderPos;
    }

    @Override
    public void setActiveInApp(boolean activeInApp) {
        this.activeInApp = activeInApp;
    }

    /**
     * getName, isActiveInApp/setActiveInApp and getFlags are served by description, activeInApp and
     * orderPos.
     */
    @Override
    public String getName() {
        return description;
    }

    @Override
    public boolean isActiveInApp() {
        return activeInApp;
    }

    @Override
    public LocalizedConfigurationItem getConfiguration() {
        return configuration;
    }

    @Override
    public int getFlags() {
        return orderPos;
    }

    /**
     * Mixes the same three ids that equals compares. For example, deviceId 2, circuitId 3 and
     * installationId 1 give 31+2=33, then 33*31+3=1026, then 1026*31+1=31807.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + deviceId;
        result = prime * result + circuitId;
        result = prime * result + installationId;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        boolean res;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Circuit.
        if (this == o)
            res = true;
        else if (o == null || getClass() != o.getClass())
            res = false;
        else {
            Circuit other = (Circuit) o;
            res = this.deviceId == other.deviceId &&
                    this.circuitId == other.circuitId &&
                    this.installationId == other.installationId;
        }
        return res;
    }

    /**
     * Upsert: updates the row matching all three key columns and inserts only when the update
     * changed zero rows. Returns 0 in every case rather than a row id.
     */
    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", circuitId);
        contentValues.put("installationId", installationId);
        contentValues.put("deviceId", deviceId);
        contentValues.put("description", description);
        // The boolean is stored as 1 or 0, which fromCursor turns back with a comparison to 1.
        contentValues.put("activeInApp", activeInApp);
        contentValues.put("orderPos", orderPos);
        long res = db.update("circuit", contentValues, "_id" + " = ? and " +
                "installationId" + " = ? and " +
                "deviceId" + " = ?",
                new String[] { String.valueOf(circuitId), String.valueOf(installationId),
                        String.valueOf(deviceId) });
        if (res == 0) {
            db.insert("circuit", null, contentValues);
        }
        return 0;
    }

    public static String createTableSql() {
        StringBuilder ddl = new StringBuilder();

        // The primary key is the id triple, so the same circuitId may repeat under other devices
        // or installations. description is not null, so a row cannot be saved without one. When
        // SQLite foreign key enforcement is on, the cascades remove circuit rows together with
        // their installation or device.
        ddl.append("CREATE TABLE ").append("circuit").append(" ( ")
                .append("_id").append(" integer, ")
                .append("installationId").append(" integer, ")
                .append("deviceId").append(" integer, ")
                .append("description").append(" text not null, ")
                .append("activeInApp").append(" boolean, ")
                .append("orderPos").append(" integer, ")
                .append("PRIMARY KEY ( ")
                .append("_id").append(", ")
                .append("installationId").append(", ")
                .append("deviceId").append("), ")
                .append("FOREIGN KEY ( ").append("installationId").append(" ) REFERENCES ")
                .append("installation").append(" (").append("_id").append(" ) ON DELETE CASCADE, ")
                .append("FOREIGN KEY ( ").append("deviceId").append(" ) REFERENCES ")
                .append("device").append(" (").append("_id").append(" ) ON DELETE CASCADE ")
                .append(" ) ");

        return ddl.toString();
    }

    /**
     * Reads columns 0 to 5 by index in COLUMNS order; activeInApp is true only for a stored 1, and
     * configuration stays null.
     */
    public static Circuit fromCursor(Cursor cursor) {
        Circuit res = new Circuit();
        res.circuitId = cursor.getInt(0);
        res.installationId = cursor.getInt(1);
        res.deviceId = cursor.getInt(2);
        res.description = cursor.getString(3);
        res.activeInApp = cursor.getInt(4) == 1;
        res.orderPos = cursor.getInt(5);
        return res;
    }
}
