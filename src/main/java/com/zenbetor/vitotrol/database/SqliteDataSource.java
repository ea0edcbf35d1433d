/*
 * Keeps installations, devices, datapoints, stored values, switching times and error history in a
 * SQLite database and serves them through the DataRepository interface. One shared instance is
 * built by create and fetched by getInstance. Most public reads and writes wrap a query helper in
 * insertRecord, runCheck or runInTransaction. Those wrappers open the connection through a
 * reference count, run a transaction, commit only on success, report SQLException to the listener,
 * and then end the transaction and release the count. A failed read comes back as null, and most
 * list getters turn that null into an empty list.
 */
package com.zenbetor.vitotrol.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.ErrorHistoryEntry;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.data.SwitchingTime;
import com.zenbetor.vitotrol.comm.data.SwitchingType;
import com.zenbetor.vitotrol.comm.data.SystemInfo;
import com.zenbetor.vitotrol.comm.data.ValueEntry;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.utils.ItemNumberComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Database oriented implementation.
 */
public class SqliteDataSource implements DataRepository {

    /**
     * Log tag for the repository's own messages; the default listener and the open/close logging
     * use the same text as a literal.
     */
    private static final String TAG = "DataSource";
    /**
     * Time of the last data refresh as given to setCalendar, kept by reference, so later changes
     * to that Calendar object show through getLastUpdate.
     */
    private Calendar calendar;
    /**
     * Connection obtained in open. It is null until the first successful open and still refers to
     * the closed object after clearAll closes it, which is why isOpen checks both null and isOpen.
     */
    private SQLiteDatabase database;
    private final SQLiteOpenHelper helper;
    /**
     * Receives SQLException reports: onFailure for errors inside an operation, onError for
     * failures to open. When it is null, reports are dropped.
     */
    private SqlErrorListener listener;
    /**
     * Number of open calls not yet balanced by clearAll. The connection is opened only when this
     * is 0 and closed when it drops to 0 or below; it is changed only inside synchronized methods
     * or under their lock.
     */
    private int openCount = 0;

    /**
     * Shared instance returned by getInstance; each create call replaces it.
     */
    private static SqliteDataSource instance = null;

    /**
     * Creates the singleton, closing the previous instance first if there was one.
     * @param helper the SQLiteOpenHelper used to connect to this application Database.
     */
    public static DataRepository create(SQLiteOpenHelper helper) {
        // Releases one open count on the old instance. It closes only if that brings its count to
        // zero or below, so an instance with several outstanding opens stays open.
        if (null != instance) {
            instance.clearAll();
        }

        instance = new SqliteDataSource(helper);
        return instance;
    }

    /**
     * This MUST be called after create has been called.
     *
     * @return the instance of this object
     */
    public static DataRepository getInstance() {
        if (null != instance) {
            return instance;
        }

        // Thrown as an Error rather than an Exception, so handlers that catch Exception do not
        // intercept a call made before create.
        throw new Error("Call create before using this method.");
    }

    public SqliteDataSource(SQLiteOpenHelper helper) {
        this.helper = helper;

        // Time 0 (the Unix epoch) stands for no refresh recorded yet.
        Calendar lastUpdate = Calendar.getInstance();
        lastUpdate.setTime(new Date(0));

        this.calendar = lastUpdate;

        // The default listener only logs: operation failures at debug level and open failures at
        // error level. Replace it through setListener to react in any other way.
        setListener(new SqlErrorListener() {
            @Override
            public void onFailure(SQLException e) {
                com.zenbetor.vitotrol.utils.AppLog.debugWithThrowable("DataSource", "SQLException", e);
            }
            @Override
            public void onError(SQLException e) {
                com.zenbetor.vitotrol.utils.AppLog.errorWithThrowable("DataSource", "Unable to open database", e);
            }
        });
    }

    public void setListener(SqlErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void open() {
        // Opens only when no connection is live and no caller holds a count. If the connection was
        // closed elsewhere while the count is still positive, it is not reopened here.
        if (!isOpen() && 0 == openCount) {
            com.zenbetor.vitotrol.utils.AppLog.debug("DataSource", "Opening database... (if executes too often, consider calling openDatabase explicitly when app starts)");
            try {
                // A failure leaves database unchanged (null or closed) and goes to onError instead
                // of being thrown, so callers must check isOpen afterwards, as beginTransaction
                // does.
                database = helper.getWritableDatabase();
            } catch (SQLException error) {
                reportOpenError(error);
            }
        }
        // The count is taken even when opening failed, so each open must still be paired with one
        // clearAll. Example: two opens give 2; the first clearAll leaves 1 and the connection
        // open; the second gives 0 and closes it.
        openCount++;
    }

    @Override
    public synchronized void clearAll() {
        // Decrements even when no open is outstanding; the <= 0 test below then still closes a
        // live connection.
        openCount--;

        if (isOpen() && openCount <= 0) {
            assert database != null;
            database.close();
            // Logs only when the close actually took effect.
            if (!database.isOpen()) {
                com.zenbetor.vitotrol.utils.AppLog.debug("DataSource", "Database closed");
            }
        }
    }

    public synchronized boolean isOpen() {
        return (null != database) && database.isOpen();
    }

    @Override
    public synchronized boolean canOpenDatabase() {
        // Asks the helper for a writable database only to test that one can be had. The connection
        // is not stored, openCount is not touched, and any SQLException yields false.
        boolean result = false;
        try {
            result = (helper.getWritableDatabase() != null);
        } catch(SQLException ignored) {
        }
        return result;
    }

    /**
     * Takes an open count and begins a transaction on the shared connection. If opening failed,
     * the count is still taken and the SQLException thrown here reaches the caller's catch; the
     * caller's finally block must call endTransaction to release the count. A call made while a
     * transaction is already running on this thread starts a nested transaction.
     */
    protected SQLiteDatabase beginTransaction() {
        open();
        if (!isOpen()) {
            throw new SQLException("couldn't start a transaction, database was not open");
        }

        assert database != null;
        database.beginTransaction();
        return database;
    }

    /**
     * Ends the transaction begun by beginTransaction, committing only if setTransactionSuccessful
     * was called, then releases the matching open count. It also runs after a failed open: it
     * skips endTransaction when no connection is open and only releases the count.
     */
    protected void endTransaction() {
        if (isOpen()) {
            assert database != null;
            database.endTransaction();
        }
        clearAll();
    }

    /**
     * Runs an insert-like operation in its own transaction and returns the id it produced. An
     * SQLException is reported to onFailure and yields 0. Any other exception propagates after the
     * finally block ends the transaction without marking it successful, so its writes are rolled
     * back.
     */
    @Override
    public synchronized long insertRecord(LongDatabaseOperation operation) {
        SQLiteDatabase database;
        long result = 0;
        try {
            database = beginTransaction();

            result = operation.executeForId(database);

            // Marked successful only after the operation has returned, so a thrown exception rolls
            // back all of its writes.
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            reportError(e);
            result = 0;
        } finally {
            endTransaction();
        }

        return result;
    }

    /**
     * Commits only when the operation returns true, so an operation can discard its own writes by
     * returning false. Nothing is returned to the caller, and an SQLException is reported instead
     * of thrown.
     */
    @Override
    public synchronized void runCheck(BooleanDatabaseOperation operation) {
        SQLiteDatabase database;
        try {
            database = beginTransaction();

            if (operation.executeForFlag(database)) {
                database.setTransactionSuccessful();
            }
        } catch (SQLException e) {
            reportError(e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Generic wrapper behind nearly every getter. It returns the operation's result, or null on
     * any SQLException, including a failure to open, so callers treat null as both "not found" and
     * "failed". The method is synchronized and Java locks are reentrant, so an operation may call
     * other getters of this class; their transactions nest inside this one.
     */
    @Override
    public synchronized <Result> Result runInTransaction(DatabaseOperation<Result> operation) {
        SQLiteDatabase database;
        Result result = null;
        try {
            database = beginTransaction();

            result = operation.execute(database);

            database.setTransactionSuccessful();
        } catch (SQLException e) {
            reportError(e);
            result = null;
        } finally {
            endTransaction();
        }

        return result;
    }

    protected void reportError(SQLException e) {
        if (listener != null) listener.onFailure(e);
    }

    protected void reportOpenError(SQLException e) {
        if (listener != null) listener.onError(e);
    }

    /**
     * Replaces every stored switching time of one datapoint; the delete and all inserts commit
     * together or not at all.
     */
    @Override
    public void saveSwitchingTimes(final DatapointRecord datapoint, final List<SwitchingTime> switchingTimes) {
        runCheck(new BooleanDatabaseOperation() {
            @Override
            public boolean executeForFlag(SQLiteDatabase database) {
                return replaceSwitchingTimes(datapoint, switchingTimes, database);
            }
        });
    }

    static boolean replaceSwitchingTimes(DatapointRecord datapoint, List switchingTimes, SQLiteDatabase database) {
        // Removes the datapoint's existing rows first, keyed by installation, device and datapoint
        // id, so the list below becomes the complete new set. An empty list leaves the datapoint
        // with no switching times.
        database.delete("switchingTime", "installationId = ? and deviceId = ? and datapointId = ?", new String[] {String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId()), String.valueOf(datapoint.getId())});
        for (Object element : switchingTimes) {
            SwitchingTime entry = (SwitchingTime) element;
            // Each entry writes itself. Every element must be a SwitchingTime: any other type
            // throws ClassCastException, which is not an SQLException, so it escapes and the
            // delete is rolled back as well.
            entry.executeForId(database);
        }
        return true;
    }

    @Override
    public void saveDatapointValue(ValueRecord value) {
        // Checks the value against a top-level datapoint with the same installation, device and
        // datapoint ids. This lookup and the insert below run in separate transactions.
        DatapointRecord datapoint = getDatapointForValue(value);
        if (datapoint != null) {
            if (datapoint.isWritable()) {
                // The ValueRecord is itself the insert operation; the id it returns is discarded.
                insertRecord(value);
            } else {
                com.zenbetor.vitotrol.utils.AppLog.error(TAG, "Tries to save value of datapoint that is not writable.");
            }
        } else {
            com.zenbetor.vitotrol.utils.AppLog.error(TAG, "Tries to save value of datapoint that does not exists.");
        }
    }

    //region Data Caching

    @Override
    public boolean isCacheExpired() {

        // No active installation counts as expired. So does one whose activation time lies more than
        // 90 days in the past.
        Installation installation = getActiveInstallation();
        boolean isExpired;
        if (installation == null) {
            isExpired = true;
        } else {
            Calendar installationValidTo = Calendar.getInstance();
            // The installation's update time is read as epoch milliseconds.
            installationValidTo.setTimeInMillis(installation.getUpdated());
            // Example: activation at midnight on day 1 gives a validity end at midnight on day 91.
            // From that moment on the cache is reported as expired.
            installationValidTo.add(Calendar.DAY_OF_YEAR, 90);
            com.zenbetor.vitotrol.utils.AppLog.debug(TAG, "installationValidTo: " + installationValidTo.getTime().toString());
            isExpired = installationValidTo.before(Calendar.getInstance());
        }

        return isExpired;
    }

    //endregion

    //region Installations

    @Override
    public boolean hasErrors() {

        // Two steps: fetch the active installation, then ask it for its own error state. No active
        // installation means no errors.
        Installation installation = getActiveInstallation();
        return installation != null && installation.hasErrors();
    }

    //endregion

    //region Installation

    @Override
    public Installation getActiveInstallation() {
        return runInTransaction(database -> queryActiveInstallation(database));
    }

    /**
     * Returns the active installation only when exactly one row has active = 1. moveToFirst fails
     * on zero rows and isLast fails when a second row follows, so both cases give null. Example:
     * two active rows with _id 3 and 7 yield null, not installation 3.
     */
    static Installation queryActiveInstallation(SQLiteDatabase database) {

        Installation result = null;
        Cursor cursor = database.query("installation", Installation.COLUMNS, "active = 1", null, null, null, "_id asc");
        if (cursor.moveToFirst() && cursor.isLast()) {
            result = new Installation(cursor);
        }
        cursor.close();

        return result;
    }

    @Override
    public DeviceRecord getActiveDevice() {
        // Reads the installation in one transaction and the device in a second; a null
        // installation yields null without running a query.
        final Installation installation = getActiveInstallation();
        return runInTransaction(database -> queryActiveDevice(installation, database));
    }

    private static DeviceRecord queryActiveDevice(Installation installation, SQLiteDatabase database) {

        DeviceRecord result = null;
        if (installation != null) {

            // Same exactly-one rule as for the installation: no active device for this
            // installation, or more than one, gives null.
            Cursor cursor = database.query("device", DeviceRecord.COLUMNS, "installationId = ? and isActive = 1", new String[]{String.valueOf(installation.getId())}, null, null, "_id asc");
            if (cursor.moveToFirst() && cursor.isLast()) {
                result = new DeviceRecord(cursor);
            }
            cursor.close();
        }

        return result;
    }

    @Override
    public List<Installation> getInstallationList() {
        List<Installation> result = runInTransaction(database -> queryInstallations(database));
        // A failed transaction yields null, which becomes an empty list; otherwise the caller gets
        // the LinkedList built by the query.
        return result == null ? new ArrayList<Installation>() : result;
    }

    static List<Installation> queryInstallations(SQLiteDatabase database) {

        List<Installation> result = new LinkedList<Installation>();
        // An empty selection string selects every row, lowest _id first.
        Cursor cursor = database.query("installation", Installation.COLUMNS, "", null, null, null, "_id asc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Installation installation = new Installation(cursor);
            result.add(installation);
        }
        cursor.close();

        return result;
    }

    //endregion

    //region DeviceRecord + Value

    @Override
    public List<ValueDescriptor> getCircuits(DeviceRecord device) {
        List<ValueDescriptor> result = null;
        if (device != null) {
            result = runInTransaction(database -> queryCircuits(device, database));
        }
        return result == null ? new ArrayList<ValueDescriptor>() : result;
    }

    /**
     * Returns Circuit objects in a raw list that the caller types as ValueDescriptor. Rows arrive
     * ordered by orderPos and are then re-sorted with ItemNumberComparator. Collections.sort is
     * stable, so circuits the comparator treats as equal keep their orderPos order.
     */
    static List queryCircuits(DeviceRecord device, SQLiteDatabase database) {

        List result = new LinkedList();
        Cursor cursor = database.query("circuit", Circuit.COLUMNS, "installationId = ? and deviceId = ?", new String[]{String.valueOf(device.getInstallationId()), String.valueOf(device.getId())}, null, null, "orderPos asc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Circuit circuit = Circuit.fromCursor(cursor);
            result.add(circuit);
        }
        cursor.close();

        Collections.sort(result, new ItemNumberComparator());

        return result;
    }

    /**
     * A null device and a failed transaction both give false.
     */
    @Override
    public boolean hasCircuits(DeviceRecord device) {
        Boolean result = null;
        if (device != null) {
            result = runInTransaction(database -> queryHasCircuits(device, database));
        }
        return (result != null) && result;
    }

    static Boolean queryHasCircuits(DeviceRecord device, SQLiteDatabase database) {

        // Only _id is fetched because just the row count matters; the result is true when at least
        // one circuit row exists.
        Cursor cursor = database.query("circuit", new String[] {"_id"}, "installationId = ? and deviceId = ?", new String[]{String.valueOf(device.getInstallationId()), String.valueOf(device.getId())}, null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }
    @Override
    public DatapointRecord getDatapoint(String name) {
        // Looks up the active device first, in its own transactions, so with no active device the
        // result is null.
        return getDatapoint(name, getActiveDevice());
    }

    @Override
    public DatapointRecord getDatapoint(String controllerName, DeviceRecord device) {
        DatapointRecord result = null;
        if (device != null) {
            result = getDatapointByIds(controllerName, device.getInstallationId(), device.getId());
        }
        return result;
    }

    private DatapointRecord getDatapointByIds(String controllerName, int installationId, int deviceId) {
        // A null name returns null without opening the database.
        return controllerName == null ? null : runInTransaction(database -> queryDatapointByName(installationId, deviceId, controllerName, database));
    }

    static DatapointRecord queryDatapointByName(int installationId, int deviceId, String controllerName, SQLiteDatabase database) {

        DatapointRecord result = null;
        // Only top-level datapoints (datapointId null) match. With duplicates the lowest _id wins
        // and the clash is logged.
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "installationId = ? and deviceId = ? and name = ? and datapointId is null", new String[]{String.valueOf(installationId), String.valueOf(deviceId), controllerName}, null, null, "_id asc");
        if (cursor.moveToFirst()) {
            result = DatapointRecord.fromCursor(cursor);
            if (!cursor.isLast()) {
                com.zenbetor.vitotrol.utils.AppLog.error(TAG, "Duplicated datapoint, by name: " + controllerName);
            }
        }
        cursor.close();

        return result;
    }

    public DatapointRecord getDatapointForValue(ValueRecord value) {
        DatapointRecord result = null;
        if (value != null) {
            result = runInTransaction(database -> queryDatapointForValue(value, database));
        }
        return result;
    }

    static DatapointRecord queryDatapointForValue(ValueRecord value, SQLiteDatabase database) {

        DatapointRecord result = null;

        // Matches the value's datapoint id against the row _id and is again limited to top-level
        // rows. There is no ORDER BY, so which duplicate is returned depends on SQLite.
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "installationId = ? and deviceId = ? and _id = ? and datapointId is null", new String[]{String.valueOf(value.getInstallationId()), String.valueOf(value.getDeviceId()), String.valueOf(value.getDatapointId())}, null, null, null);
        if (cursor.moveToFirst()) {
            result = DatapointRecord.fromCursor(cursor);
            if (!cursor.isLast()) {
                com.zenbetor.vitotrol.utils.AppLog.error(TAG, "Duplicated datapoint, by value: installationId " + value.getInstallationId() + ", deviceId " + value.getDeviceId() + ", datapointId " + value.getDatapointId());
            }
        }
        cursor.close();
        return result;
    }

    @Override
    public DatapointRecord getCircuitDatapoint(String name, Circuit circuit) {
        // There are no null checks here: a null circuit throws NullPointerException inside the
        // operation, which is not an SQLException and so escapes runInTransaction.
        return runInTransaction(database -> queryCircuitDatapoint(name, circuit, database));
    }

    static DatapointRecord queryCircuitDatapoint(String name, Circuit circuit, SQLiteDatabase database) {

        DatapointRecord result = null;
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "name = ? and installationId = ? and deviceId = ? and circuitId = ? and datapointId is null", new String[]{name, String.valueOf(circuit.getType()), String.valueOf(circuit.getSize()), String.valueOf(circuit.getOffset())}, null, null, "_id asc");
        if (cursor.moveToFirst()) {
            result = DatapointRecord.fromCursor(cursor);
            if (!cursor.isLast()) {
                com.zenbetor.vitotrol.utils.AppLog.error(TAG, "Duplicated datapoint, by name: " + name + " for circuit " + circuit.getOffset());
            }
        }
        cursor.close();
        return result;
    }

    @Override
    public ValueRecord getDatapointValue(DatapointRecord datapoint) {
        ValueRecord result = null;
        if (datapoint != null) {
            result = runInTransaction(database -> queryDatapointValue(datapoint, database));
        }
        return result;
    }

    static ValueRecord queryDatapointValue(DatapointRecord datapoint, SQLiteDatabase database) {

        ValueRecord result = null;
        // Takes the first matching value row, with no ORDER BY; null when the datapoint has no
        // stored value yet.
        Cursor cursor = database.query("value", ValueRecord.COLUMNS, "installationId = ? and deviceId = ? and datapointId = ?", new String[]{String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId()), String.valueOf(datapoint.getId())}, null, null, null);
        if (cursor.moveToFirst()) {
            result = ValueRecord.fromCursor(cursor);
        }
        cursor.close();

        return result;
    }

    @Override
    public List<DatapointRecord> getTopLevelDatapoints(DeviceRecord device) {
        List<DatapointRecord> result = null;
        if (device != null) {
            result = runInTransaction(database -> queryTopLevelDatapoints(device, database));
        }
        return result == null ? new ArrayList<DatapointRecord>() : result;
    }

    static List<DatapointRecord> queryTopLevelDatapoints(DeviceRecord device, SQLiteDatabase database) {

        List<DatapointRecord> result = new LinkedList<DatapointRecord>();
        // A null datapointId marks a datapoint with no parent, so child rows are excluded.
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "datapointId is null and installationId = ? and deviceId = ?", new String[]{String.valueOf(device.getInstallationId()), String.valueOf(device.getId())}, null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            DatapointRecord datapoint = DatapointRecord.fromCursor(cursor);
            result.add(datapoint);
        }
        cursor.close();

        return result;
    }
    //endregion

    //region Device

    @Override
    public List<DeviceRecord> getDevices() {
        // Returns an empty list when there is no active installation.
        return getDevicesOf(getActiveInstallation());
    }

    @Override
    public List<DeviceRecord> getDevicesOf(Installation installation) {
        List<DeviceRecord> result = null;
        if (installation != null) {
            result = runInTransaction(database -> queryDevices(installation, database));
        }
        return result == null ? new ArrayList<DeviceRecord>() : result;
    }

    static List<DeviceRecord> queryDevices(Installation installation, SQLiteDatabase database) {
        // Mapping rows to records is left to DeviceRecord.findByInstallation.
        return DeviceRecord.findByInstallation(database, installation.getId());
    }

    @Override
    public List<DatapointRecord> getActiveDeviceDatapoints() {

        // Runs inside runInTransaction, yet the helper calls getActiveDevice, which runs two more
        // transactions nested in the outer one on the same thread and lock.
        List<DatapointRecord> result = runInTransaction(database -> queryNonCircuitTimeDatapoints(database));
        return result == null ? new ArrayList<DatapointRecord>() : result;
    }

    /**
     * Unlike the non-time query below, this one does not require datapointId to be null, so child
     * rows of type CircuitTime are included too. An empty list comes back when there is no active
     * device.
     */
    final List<DatapointRecord> queryCircuitTimeDatapoints(SQLiteDatabase database) {

        DeviceRecord device = getActiveDevice();

        // Arguments are collected in placeholder order: installation id first, then device id.
        List<String> parameters = new LinkedList<String>();
        List<DatapointRecord> result = new LinkedList<DatapointRecord>();
        if (device != null) {

            parameters.add(String.valueOf(device.getInstallationId()));
            parameters.add(String.valueOf(device.getId()));

            String[] parameterValues = new String[parameters.size()];
            parameters.toArray(parameterValues);

            Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "installationId = ? and type = \"CircuitTime\" and deviceId = ?", parameterValues, null, null, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                DatapointRecord datapoint = DatapointRecord.fromCursor(cursor);
                result.add(datapoint);
            }
            cursor.close();
        }

        return result;
    }

    final List<DatapointRecord> queryNonCircuitTimeDatapoints(SQLiteDatabase database) {

        DeviceRecord device = getActiveDevice();

        List<DatapointRecord> result = new ArrayList<DatapointRecord>();
        if (device != null) {
            // In SQLite "is not" also matches rows whose type is NULL, which "!=" would drop.
            // CircuitTime rows and all child rows are left out.
            Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "type is not \"CircuitTime\" and datapointId is null and installationId = ? and deviceId = ?", new String[]{String.valueOf(device.getInstallationId()), String.valueOf(device.getId())}, null, null, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                DatapointRecord datapoint = DatapointRecord.fromCursor(cursor);
                result.add(datapoint);
            }
            cursor.close();
        }

        return result;
    }

    @Override
    public List<DatapointRecord> getTimeProgramDatapoints() {

        List<DatapointRecord> result = runInTransaction(database -> queryCircuitTimeDatapoints(database));
        return result == null ? new ArrayList<DatapointRecord>() : result;
    }

    @Override
    public SwitchingType getSwitchingType(DatapointRecord datapoint) {
        SwitchingType result = null;
        if (datapoint != null) {
            // A non-CircuitTime datapoint returns null here. A null datapoint, or a failed query,
            // falls through to the default type instead.
            if (!datapoint.getType().equals("CircuitTime")) {
                return result;
            }
            result = runInTransaction(database -> querySwitchingType(datapoint, database));
        }
        return result == null ? SwitchingType.createDefault() : result;
    }

    static SwitchingType querySwitchingType(DatapointRecord datapoint, SQLiteDatabase database) {

        SwitchingType result = null;
        // Matches the switchingType table on the datapoint's switchingType value. No matching row
        // gives the default type; with duplicates the clash is logged and the first row is kept.
        Cursor cursor = database.query("switchingType", SwitchingType.switchingTypeColumns, "switchingType = ?", new String[]{String.valueOf(datapoint.getSwitchingType())}, null, null, null);
        if (cursor.moveToFirst()) {
            result = SwitchingType.fromCursor(cursor);
            if (!cursor.isLast()) {
                com.zenbetor.vitotrol.utils.AppLog.error(TAG, "getSwitchingTypeForDatapoint: Duplicated switching type for " + datapoint.getName());
            }
        }
        cursor.close();

        return result == null ? SwitchingType.createDefault() : result;
    }

    @Override
    public DatapointRecord getLinkedDatapoint(DatapointRecord datapoint) {

        DatapointRecord result = null;
        // The linked datapoint is found through this datapoint's own stored value, read as a
        // child's orderPos. Example: a stored value of "2" selects this datapoint's child with
        // orderPos 2 in the same installation, device and circuit.
        ValueRecord value = getDatapointValue(datapoint);
        if (value != null) {
            String orderPos = value.getValue();
            if (orderPos != null) {
                result = runInTransaction(database -> queryLinkedDatapoint(datapoint, orderPos, database));
            }
        }

        return result;
    }

    static DatapointRecord queryLinkedDatapoint(DatapointRecord datapoint, String orderPos, SQLiteDatabase database) {
        DatapointRecord result = null;
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "datapointId = ? and installationId = ? and deviceId = ? and circuitId = ? and orderPos = ?", new String[]{String.valueOf(datapoint.getId()), String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId()), String.valueOf(datapoint.getCircuitId()), orderPos}, null, null, null);
        // isAfterLast is false whenever moveToFirst succeeded, so this only checks that a row
        // exists. With several matches, the first row returned is used.
        if (cursor.moveToFirst() && !cursor.isAfterLast()) {
            result = DatapointRecord.fromCursor(cursor);
        }
        cursor.close();

        return result;
    }

    @Override
    public List<DatapointRecord> getChildDatapoints(DatapointRecord datapoint) {
        List<DatapointRecord> result = null;
        if (datapoint != null) {
            result = runInTransaction(database -> queryChildDatapoints(datapoint, database));
        }
        return result == null ? new ArrayList<DatapointRecord>() : result;
    }

    static List<DatapointRecord> queryChildDatapoints(DatapointRecord datapoint, SQLiteDatabase database) {

        List<DatapointRecord> result = new LinkedList<DatapointRecord>();
        // Children share the parent's installation, device and circuit and come back ordered by
        // orderPos.
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "datapointId = ? and installationId = ? and deviceId = ? and circuitId = ?", new String[]{String.valueOf(datapoint.getId()), String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId()), String.valueOf(datapoint.getCircuitId())}, null, null, "orderPos asc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            DatapointRecord child = DatapointRecord.fromCursor(cursor);
            result.add(child);
        }
        cursor.close();

        return result;
    }

    @Override
    public DatapointRecord getChildDatapoint(String childName, DatapointRecord datapoint) {
        return datapoint == null ? null : runInTransaction(database -> queryChildDatapointByName(datapoint, childName, database));
    }

    static DatapointRecord queryChildDatapointByName(DatapointRecord datapoint, String childName, SQLiteDatabase database) {
        DatapointRecord result = null;
        // The child is chosen by comparing its minimum value text with childName, ignoring case,
        // and the loop stops at the first match. Rows come in no fixed order, so which of several
        // matching children wins is not determined.
        Cursor cursor = database.query("datapoint", DatapointRecord.COLUMNS, "datapointId = ? and installationId = ? and deviceId = ? and circuitId = ?", new String[]{String.valueOf(datapoint.getId()), String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId()), String.valueOf(datapoint.getCircuitId())}, null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            DatapointRecord child = DatapointRecord.fromCursor(cursor);
            if (child.getMinimumValueText().equalsIgnoreCase(childName)) {
                result = child;
                break;
            }
        }
        cursor.close();

        return result;
    }

    //endregion

    //region Maintenance

    @Override
    public List<com.zenbetor.vitotrol.controller.data.maintenance.Record> getErrorHistory(int deviceId) {
        // No null guard is needed because deviceId is a primitive; a failed query gives an empty
        // list.
        List<com.zenbetor.vitotrol.controller.data.maintenance.Record> result = runInTransaction(database -> queryErrorHistory(deviceId, database));
        return result == null ? new ArrayList<com.zenbetor.vitotrol.controller.data.maintenance.Record>() : result;
    }

    static List<com.zenbetor.vitotrol.controller.data.maintenance.Record> queryErrorHistory(int deviceId, SQLiteDatabase database) {

        List<com.zenbetor.vitotrol.controller.data.maintenance.Record> result = new LinkedList<com.zenbetor.vitotrol.controller.data.maintenance.Record>();
        // Newest entries come first. Each row is wrapped in a MaintenanceRecord for the controller
        // layer.
        Cursor cursor = database.query("errorHistory", ErrorHistoryEntry.COLUMNS, "deviceId = ?", new String[]{String.valueOf(deviceId)}, null, null, "timestamp desc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ErrorHistoryEntry entry = ErrorHistoryEntry.fromCursor(cursor);
            com.zenbetor.vitotrol.controller.data.maintenance.Record record = new com.zenbetor.vitotrol.controller.data.maintenance.MaintenanceRecord(entry);
            result.add(record);
        }
        cursor.close();
        return result;
    }

    static Integer queryUnacknowledgedErrorCount(boolean acknowledged, SQLiteDatabase database) {
        // Counts active errors whose acknowledged flag equals the argument. So
        // countUnacknowledgedErrors(false) gives the number of active unacknowledged errors. The long count is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(database, "errorHistory", "active = ? and acknowledged = ?", new String[] {String.valueOf(1), String.valueOf(acknowledged ? 1 : 0)});
    }

    @Override
    public int countUnacknowledgedErrors(boolean flag) {
        Integer result = runInTransaction(database -> queryUnacknowledgedErrorCount(flag, database));
        // A failed query counts as zero.
        return result == null ? 0 : result;
    }

    @Override
    public ValueEntry getSystemInfo() {
        return runInTransaction(database -> querySystemInfo(database));
    }

    static ValueEntry querySystemInfo(SQLiteDatabase database) {

        ValueEntry result = null;
        // Limit 1 with _id desc keeps only the most recently inserted row; the result is null when
        // the table is empty.
        Cursor cursor = database.query("systemInfo", SystemInfo.COLUMNS, "", null, null, null, "_id desc", "1");
        if (cursor.moveToFirst()) {
            SystemInfo info = SystemInfo.fromCursor(cursor);
            // Only the error code, error message and data are carried into the ValueEntry.
            result = new ValueEntry(info.getErrorCode(), info.getErrorMessage(), info.getData());
        }
        cursor.close();
        return result;
    }

    //endregion

    //region Switching Times

    @Override
    public Map<Weekday, Map<Integer, TimeProgramEntry>> getSwitchingTimes(DatapointRecord datapoint) {
        // A null datapoint still passes through getSwitchingType, which returns the default, and
        // then ends with the empty map below. A non-CircuitTime datapoint gets a null type and
        // also ends with an empty map.
        SwitchingType type = getSwitchingType(datapoint);
        Map<Weekday, Map<Integer, TimeProgramEntry>> result = null;
        if ((type != null) && (datapoint != null)) {
            result = runInTransaction(database -> querySwitchingTimes(datapoint, type, database));
        }
        return result == null ? createEmptySwitchingTimeMap() : result;
    }

    Map<Weekday, Map<Integer, TimeProgramEntry>> querySwitchingTimes(DatapointRecord datapoint, SwitchingType type, SQLiteDatabase database) {

        // The map starts with an empty slot for every Weekday value, so result.get below finds a
        // day map for any weekday a row carries.
        Map<Weekday, Map<Integer, TimeProgramEntry>> result = createEmptySwitchingTimeMap();

        Cursor cursor = database.query("switchingTime", SwitchingTime.switchingTimeColumns, "datapointId = ? and installationId = ? and deviceId = ?", new String[]{String.valueOf(datapoint.getId()), String.valueOf(datapoint.getInstallationId()), String.valueOf(datapoint.getDeviceId())}, null, null, "orderPos asc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // The type's level set is handed to each entry as it is built from the row.
            SwitchingTime switchingTime = SwitchingTime.fromCursor(cursor, type.getLevelSet());

            Map<Integer, TimeProgramEntry> day = result.get(switchingTime.getWeekday());
            // Entries are keyed by orderPos within the day, so two rows with the same weekday and
            // orderPos keep only the later one.
            day.put(switchingTime.getOrderPos(), switchingTime);
        }
        cursor.close();

        return result;
    }

    /**
     * Builds new mutable maps on every call, so callers can fill the result without affecting
     * other results.
     */
    public Map<Weekday, Map<Integer, TimeProgramEntry>> createEmptySwitchingTimeMap() {
        Map<Weekday, Map<Integer, TimeProgramEntry>> switchingTimes = new HashMap<Weekday, Map<Integer, TimeProgramEntry>>();
        for (Weekday day : Weekday.values()) {
            switchingTimes.put(day, new HashMap<Integer, TimeProgramEntry>());
        }
        return switchingTimes;
    }

    //endregion

    //region Controller + Usages

    @Override
    public void acknowledgeErrors(final List<com.zenbetor.vitotrol.controller.data.maintenance.Record> controllers) {
        // Always commits, because updateAcknowledged returns true; only an SQLException rolls the
        // updates back.
        runCheck(new BooleanDatabaseOperation() {
            @Override
            public boolean executeForFlag(SQLiteDatabase database) {
                return updateAcknowledged(controllers, database);
            }
        });
    }

    static boolean updateAcknowledged(List controllers, SQLiteDatabase database) {

        for (int index = 0; index < controllers.size(); index++) {

            ContentValues values = new ContentValues();

            final com.zenbetor.vitotrol.controller.data.maintenance.Record controller = (com.zenbetor.vitotrol.controller.data.maintenance.Record) controllers.get(index);
            // The acknowledged column takes the record's hidden flag, and the rows to update are
            // chosen by matching errorId against the record's title; every row with that errorId
            // is updated.
            values.put("acknowledged", controller.isHidden());
            database.update("errorHistory", values, "errorId = ?", new String[] {controller.getTitle()});

            // The in-memory flags change right after each row update and are not restored if the
            // transaction is later rolled back.
            controller.setHidden(false);
            controller.setDismissed(true);
        }
        return true;
    }

    @Override
    public NotificationChannel loadNotificationChannel(Installation installation, ChannelType type) {
        // A null installation gives null; otherwise the channel loads itself through this
        // repository.
        return installation == null ? null : NotificationChannel.load(installation.getId(), type, this);
    }

    @Override
    public RangedValue getRangedValue(String key) {
        // RangedValue builds itself from the key and reads through this repository.
        return RangedValue.fromKey(key, this);
    }

    @Override
    public Integer getIntegerValue(String key) {
        Integer result = null;

        // Null when the key names no top-level datapoint of the active device, when that datapoint
        // has no value, or when the text is not an int. Integer.parseInt also throws
        // NumberFormatException for a null string, so that case is logged and gives null too.
        // Example: "21" gives 21, while "21.5" gives null.
        DatapointRecord datapoint = getDatapoint(key);
        ValueRecord value = datapoint != null ? getDatapointValue(datapoint) : null;
        if (value != null) {
            try {
                result = Integer.parseInt(value.getValue());
            } catch (NumberFormatException e) {
                com.zenbetor.vitotrol.utils.AppLog.errorWithThrowable(TAG, "Failed to parse integer datapoint value", e);
            }
        }

        return result;
    }

    //endregion

    //region Clear / Reset

    @Override
    public synchronized void clearTables(String... names) {
        // All listed tables are emptied in one transaction: either every table is cleared or, on
        // SQLException, none is.
        runCheck(database -> deleteTables(names, database));
    }

    static boolean deleteTables(String[] names, SQLiteDatabase database) {

        for (String name : names) {
            // The name is logged before the null check, so a null name is logged and then skipped.
            com.zenbetor.vitotrol.utils.AppLog.debug(TAG, "Clearing table: " + name);
            if (name != null) {
                // A null where clause deletes every row; the table itself remains.
                database.delete(name, null, null);
            }
        }
        return true;
    }

    //endregion

    //region Refreshing flags

    @Override
    public void setCalendar(Calendar calendar) {
        // Stores the caller's Calendar as it is; later changes to that object show in
        // getLastUpdate.
        this.calendar = calendar;
    }

    @Override
    public Calendar getLastUpdate() {
        return calendar;
    }

    @Override
    public List<Long> getInstallationIds() {
        List<Long> result = runInTransaction(database -> queryInstallationIds(database));
        return result == null ? new ArrayList<Long>() : result;
    }

    static List<Long> queryInstallationIds(SQLiteDatabase database) {

        List<Long> result = new LinkedList<Long>();
        Cursor cursor = database.query("installation", new String[]{"_id"}, "", null, null, null, "_id asc");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // The column index is looked up by name for each row.
            Long id = cursor.getLong(cursor.getColumnIndex("_id"));
            result.add(id);
        }
        cursor.close();

        return result;
    }

    @Override
    public boolean hasConfigurationChanged() {

        Boolean result = runInTransaction(database -> queryConfigurationChanged(database));
        return (result != null) && result;
    }

    static Boolean queryConfigurationChanged(SQLiteDatabase database) {

        Boolean result;
        // True when any device, in any installation, has configurationChanged set to 1. The full
        // column set is fetched even though only the presence of a row is used.
        Cursor cursor = database.query("device", DeviceRecord.COLUMNS, "configurationChanged = ?", new String[]{"1"}, null, null, "_id asc");
        if (cursor.moveToFirst()) {
            result = true;
        } else {
            result = false;
        }
        cursor.close();
        return result;
    }

    //endregion
}
