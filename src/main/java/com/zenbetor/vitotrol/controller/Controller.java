package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.soap.BodyWriter;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.activation.Module;

/**
 * Named controller exposing connection flags, listeners, settings and the device state.
 */
public interface Controller {
    String getId();
    void setName(String name);

    void addWriteListener(WriteListener listener);
    void addRefreshListener(RefreshListener listener);

    BodyWriter getConnection();
    WriteListener getWriteListener();
    RefreshListener getRefreshListener();

    String getName();
    int getStatus();
    void reset();

    /**
     * Request-kind checks on the action name: GetDevices, GetTypeInfo, a write request
     * (WriteData, WriteTimesheetData, RequestWriteStatus) and a refresh request (RefreshData,
     * RefreshErrorHistory, RequestRefreshStatus). Unrelated to the flags kept by ConnectionState.
     */
    boolean isGetDevicesRequest();
    boolean isTypeInfoRequest();
    boolean isWriteRequest();
    boolean isRefreshRequest();

    Device getState();
    Module getSettings();
}
