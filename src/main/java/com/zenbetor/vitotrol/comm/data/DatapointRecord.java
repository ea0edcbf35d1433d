/*
 * Maps one row of the datapoint table to a mutable record, creates that table, upserts a record
 * into it and reads rows back by column position. It also detects changes: computeChanges compares
 * an offered list against a loaded list by id, uses isSame for full field equality, and gathers
 * new, changed and vanished records into one list. COLUMNS, the column order in createTableSql,
 * the put keys in executeForId and the cursor indexes in fromCursor all follow one order, so a new
 * column must go in the same place in all four.
 */
package com.zenbetor.vitotrol.comm.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.database.InsertOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})

public class DatapointRecord implements InsertOperation {
    public static final Comparator<DatapointRecord> ORDER_BY_ID;

    // Orders by the plain difference of ids, so a negative result means left sorts first; e.g. ids
    // 3 and 7 give -4.
    static int compareById(DatapointRecord left, DatapointRecord right) {
        return left.id - right.id;
    }

    static {
        // Set in a static block so the shared BaseIdComparator instance is fetched once, when this
        // class initializes; the raw comparator is assigned to the typed field unchecked.
        ORDER_BY_ID = BaseIdComparator.getInstance();
    }

    // Names in table order; fromCursor reads index 0 as _id through index 15 as writable, matching
    // this array and the create statement.
    public static final String[] COLUMNS = {
            "_id",
            "installationId",
            "deviceId",
            "circuitId",
            "datapointId",
            "orderPos",
            "name",
            "type",
            "switchingType",
            "minimumValue",
            "maximumValue",
            "units",
            "dpGroup",
            "defaultValue",
            "readable",
            "writable"};

    protected int id;
    protected int installationId;
    protected int deviceId;
    protected int circuitId;
    // Boxed so a record can carry no datapoint or order position; executeForId then writes SQL
    // NULL for them.
    protected Integer datapointId = null;
    protected Integer orderPos = null;
    protected String name;
    protected String type;
    protected int switchingType;
    protected String minimumValue;
    protected String maximumValue;
    protected String units;
    protected String dpGroup;
    protected String defaultValue;
    protected boolean readable;
    protected boolean writable;

    public int getId() {
        return id;
    }

    public int getInstallationId() {
        return installationId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public int getCircuitId() {
        return circuitId;
    }

    public Integer getOrderPosObject() {
        return orderPos;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getSwitchingType() {
        return switchingType;
    }

    public String getMinimumValue() {
        return minimumValue;
    }

    public String getMinimumValueText() {
        return minimumValue;
    }

    public String getMaximumValue() {
        return maximumValue;
    }

    public String getUnits() {
        return units;
    }

    public String getDpGroup() {
        return dpGroup;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isReadable() {
        return readable;
    }

    public boolean isWritable() {
        return writable;
    }

    // Builds the CREATE TABLE statement for the datapoint table as one string. It has a
    // four-column composite key and cascading foreign keys to installation, device and circuit,
    // and for datapointId back to this same table.
    public static String createTableSql() {
        StringBuilder result = new StringBuilder();

        result.append("create table ").append("datapoint").append(" ( ");
        result.append("_id").append(" integer not null, ");
        result.append("installationId").append(" integer not null, ");
        result.append("deviceId").append(" integer not null, ");
        result.append("circuitId").append(" integer not null, ");
        result.append("datapointId").append(" integer , ");
        result.append("orderPos").append(" integer , ");
        result.append("name").append(" text, ");
        result.append("type").append(" text, ");
        result.append("switchingType").append(" integer, ");
        result.append("minimumValue").append(" text, ");
        result.append("maximumValue").append(" text, ");
        result.append("units").append(" text, ");
        result.append("dpGroup").append(" text, ");
        result.append("defaultValue").append(" text, ");
        result.append("readable").append(" boolean, ");
        result.append("writable").append(" boolean, ");

        // Rows are identified by _id together with installationId, deviceId and circuitId, so the
        // same _id may recur under another device or circuit.
        result
                .append("PRIMARY KEY ( ")
                .append("_id")
                .append(", ")
                .append("installationId")
                .append(", ")
                .append("deviceId")
                .append(", ")
                .append("circuitId")
                .append("), ");

        result
                .append("FOREIGN KEY ( ")
                .append("installationId")
                .append(" ) REFERENCES ")
                .append("installation")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");
        result
                .append("FOREIGN KEY ( ")
                .append("deviceId")
                .append(" ) REFERENCES ")
                .append("device")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");
        result
                .append("FOREIGN KEY ( ")
                .append("circuitId")
                .append(" ) REFERENCES ")
                .append("circuit")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");
        result
                .append("FOREIGN KEY ( ")
                .append("datapointId")
                .append(" ) REFERENCES ")
                .append("datapoint")
                .append(" (")
                .append("_id")
                .append(" ) ON DELETE CASCADE, ");

        // SQLite treats NULLs as distinct in a UNIQUE constraint, so rows whose datapointId or
        // orderPos is null never clash on this rule.
        result
                .append("UNIQUE ( ")
                .append("deviceId")
                .append(" , ")
                .append("datapointId")
                .append(" , ")
                .append("orderPos")
                .append(")");

        result.append(" ) ");

        return result.toString();
    }

    // Upserts this record: an update matched on all four primary-key columns runs first, and an
    // insert follows only when that update touched no row. The return value is always 0, not a row
    // id.
    @Override
    public long executeForId(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("installationId", installationId);
        values.put("deviceId", deviceId);
        values.put("circuitId", circuitId);
        values.put("datapointId", datapointId);
        values.put("orderPos", orderPos);
        values.put("name", name);
        values.put("type", type);
        values.put("switchingType", switchingType);
        values.put("minimumValue", minimumValue);
        values.put("maximumValue", maximumValue);
        values.put("units", units);
        values.put("dpGroup", dpGroup);
        values.put("defaultValue", defaultValue);
        values.put("readable", readable);
        values.put("writable", writable);

        int result = db.update(
                "datapoint",
                values,
                "_id = ? and " +
                        "installationId = ? and " +
                        "deviceId = ? and " +
                        "circuitId = ?",
                new String[]{String.valueOf(id), String.valueOf(installationId), String.valueOf(deviceId), String.valueOf(circuitId)});

        // Zero rows updated means no row has this composite key yet, so the full value set, keys
        // included, is inserted.
        if (result == 0) {
            db.insert("datapoint", null, values);
        }

        return 0;
    }

    // Reads a row laid out in COLUMNS order by position; the booleans count as true only when
    // stored as 1, so any other integer reads as false.
    public static DatapointRecord fromCursor(Cursor cursor) {
        DatapointRecord result = new DatapointRecord();

        result.id = cursor.getInt(0);
        result.installationId = cursor.getInt(1);
        result.deviceId = cursor.getInt(2);
        result.circuitId = cursor.getInt(3);
        result.datapointId = cursor.getInt(4);
        result.orderPos = cursor.getInt(5);
        result.name = cursor.getString(6);
        result.type = cursor.getString(7);
        result.switchingType = cursor.getInt(8);
        result.minimumValue = cursor.getString(9);
        result.maximumValue = cursor.getString(10);
        result.units = cursor.getString(11);
        result.dpGroup = cursor.getString(12);
        result.defaultValue = cursor.getString(13);
        result.readable = cursor.getInt(14) == 1;
        result.writable = cursor.getInt(15) == 1;

        return result;
    }


    public static List<DatapointRecord> loadAll(SQLiteDatabase db) {
        List<DatapointRecord> result = new LinkedList<>();

        // select * relies on the table's physical column order, which createTableSql fixes to the
        // order fromCursor expects.
        Cursor cursor = db.rawQuery("select * from datapoint", null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            result.add(fromCursor(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return result;
    }

    public static void deleteAll(SQLiteDatabase db) {
        db.delete("datapoint", null, null);
    }

    // Gathers every record that differs between the two lists. First come offered records with no
    // field-identical counterpart of the same id in loaded (new or changed), then loaded records
    // whose id is absent from offered (vanished). E.g. with offered ids 1 and 2, loaded ids 2 and
    // 3, and record 2 differing in name, the result is offered 1, offered 2 and loaded 3. The
    // result mixes objects from both lists.
    public static List<DatapointRecord> computeChanges(List<DatapointRecord> offered, List<DatapointRecord> loaded) {

        List<DatapointRecord> result = new LinkedList<>();

        collectNew(result, offered, loaded);

        collectMissing(result, offered, loaded);

        // reverse compare
        collectMissing(result, loaded, offered);

        return result;
    }

    // Appends to population each record of first that has no record in second with the same id for
    // which isSame holds, i.e. records that are new or whose fields changed. A null population is
    // replaced by a fresh list, which is then returned.
    public static List<DatapointRecord> collectNew(List<DatapointRecord> population, List<DatapointRecord> first, List<DatapointRecord> second) {
        if (null == population)
            population = new ArrayList<DatapointRecord>();

        List<DatapointRecord> found = new ArrayList<DatapointRecord>(first.size());

        // The label lets the inner loop jump straight to the next record of first once an
        // identical match is found, so that record is not added.
        Next_First:
        for (DatapointRecord firstRecord : first) {
            found.clear();
            // Candidates are matched on id alone; records sharing that id under another
            // installation, device or circuit are then rejected by isSame.
            collectById(found, second, firstRecord.id);
            for (DatapointRecord second_record : found)
                if (isSame(second_record, firstRecord)) continue Next_First;

            addIfAbsent(population, firstRecord);
        }

        return population;
    }

    // Appends each record of first whose id occurs nowhere in second, ignoring all other fields;
    // swapping the lists turns added-record detection into removed-record detection.
    public static List<DatapointRecord> collectMissing(List<DatapointRecord> population, List<DatapointRecord> first, List<DatapointRecord> second) {
        if (null == population)
            population = new ArrayList<DatapointRecord>();

        List<DatapointRecord> found = new ArrayList<DatapointRecord>(first.size());

        for (DatapointRecord firstRecord : first) {
            found.clear();
            collectById(found, second, firstRecord.id);
            if (found.isEmpty())
                addIfAbsent(population, firstRecord);
        }

        return population;
    }

    // Linear scan of search that adds every record whose id equals the given id; several may match
    // because the table key also includes installation, device and circuit.
    public static List<DatapointRecord> collectById(List<DatapointRecord> population, Collection<DatapointRecord> search, int id) {
        if (null == population)
            population = new ArrayList<DatapointRecord>();

        for (DatapointRecord rec : search)
            if (rec.id == id)
                addIfAbsent(population, rec);

        return population;
    }

    // Field-by-field equality over ids, switching type, flags and the text fields, with null
    // strings equal only to null. datapointId and orderPos are not compared, so records differing
    // only there count as the same.
    public static boolean isSame(final DatapointRecord one, final DatapointRecord two) {
        if (one == null || two == null)
            return one == two;

        if (one.getId() != two.getId()) return false;
        if (one.getInstallationId() != two.getInstallationId()) return false;
        if (one.getCircuitId() != two.getCircuitId()) return false;
        if (one.getDeviceId() != two.getDeviceId()) return false;
        if (one.getSwitchingType() != two.getSwitchingType()) return false;

        if (one.isReadable() != two.isReadable()) return false;
        if (one.isWritable() != two.isWritable()) return false;

        return equalStrings(one.getDefaultValue(), two.getDefaultValue())
                && equalStrings(one.getMaximumValue(), two.getMaximumValue())
                && equalStrings(one.getMinimumValue(), two.getMinimumValue())
                && equalStrings(one.getDpGroup(), two.getDpGroup())
                && equalStrings(one.getName(), two.getName())
                && equalStrings(one.getType(), two.getType())
                && equalStrings(one.getUnits(), two.getUnits());
    }

    // contains uses equals, which this class does not override, so duplicates are judged by object
    // identity and each call scans the whole list.
    private static void addIfAbsent(List<DatapointRecord> population, DatapointRecord record) {
        if (!population.contains(record))
            population.add(record);
    }

    private static boolean equalStrings(String first, String second) {
        //noinspection StringEquality
        if (first == null || second == null)
            return (first == second);
        else
            return first.equals(second);
    }
}
