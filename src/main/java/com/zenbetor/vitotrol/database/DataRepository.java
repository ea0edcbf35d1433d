/*
 * Declares the data access contract for installations, devices, circuits, datapoints, their
 * values, switching times, error history and notification channels. Callers hand database work in
 * as operation objects: insertRecord takes a LongDatabaseOperation and returns its long, and
 * runInTransaction takes a DatabaseOperation and returns its typed result. open and
 * canOpenDatabase sit beside calendar-related members such as setCalendar, getLastUpdate and
 * isCacheExpired.
 */
package com.zenbetor.vitotrol.database;

import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.data.SwitchingTime;
import com.zenbetor.vitotrol.comm.data.SwitchingType;
import com.zenbetor.vitotrol.comm.data.ValueEntry;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface DataRepository {

    void open();

    /**
     * Takes table names as varargs, so a call with no arguments passes an empty array.
     */
    void clearTables(String... tables);

    boolean hasCircuits(DeviceRecord device);

    long insertRecord(LongDatabaseOperation operation);

    List<Record> getErrorHistory(int historyLimit);

    void acknowledgeErrors(List<Record> errors);

    DatapointRecord getDatapoint(String path);

    DatapointRecord getLinkedDatapoint(DatapointRecord entry);

    List<DatapointRecord> getTopLevelDatapoints(DeviceRecord device);

    List<DatapointRecord> getChildDatapoints(DatapointRecord parent);

    void setCalendar(Calendar c);

    void clearAll();

    /**
     * Overload of getDatapoint that also takes the device to search in.
     */
    DatapointRecord getDatapoint(String path, DeviceRecord device);

    void saveSwitchingTimes(DatapointRecord datapoint, List<SwitchingTime> entries);

    Map<Weekday, Map<Integer, TimeProgramEntry>> getSwitchingTimes(DatapointRecord datapoint);

    ValueRecord getDatapointValue(DatapointRecord point);

    <Result> Result runInTransaction(DatabaseOperation<Result> operation);

    SwitchingType getSwitchingType(DatapointRecord point);

    List<DeviceRecord> getDevices();

    DeviceRecord getActiveDevice();

    List<ValueDescriptor> getCircuits(DeviceRecord device);

    DatapointRecord getCircuitDatapoint(String path, Circuit circuit);

    void saveDatapointValue(ValueRecord value);

    DatapointRecord getChildDatapoint(String path, DatapointRecord parent);

    /**
     * Unlike insertRecord and runInTransaction, this signature passes no result from the operation
     * back to the caller.
     */
    void runCheck(BooleanDatabaseOperation operation);

    List<DatapointRecord> getActiveDeviceDatapoints();

    List<DatapointRecord> getTimeProgramDatapoints();

    Integer getIntegerValue(String name);

    List<Installation> getInstallationList();

    List<DeviceRecord> getDevicesOf(Installation installation);

    boolean canOpenDatabase();

    boolean isCacheExpired();

    int countUnacknowledgedErrors(boolean state);

    Installation getActiveInstallation();

    RangedValue getRangedValue(String path);

    ValueEntry getSystemInfo();

    List<Long> getInstallationIds();

    Calendar getLastUpdate();

    boolean hasErrors();

    boolean hasConfigurationChanged();

    NotificationChannel loadNotificationChannel(Installation activeInstallation, ChannelType mobile);
}
