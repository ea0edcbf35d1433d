package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.soap.BodyWriter;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.activation.Module;

/**
 * Named controller exposing request-kind checks, listeners, the request body, a retry count,
 * the original request name, and the target device and installation.
 */
public interface Controller {
    String getId();
    void setOriginalRequestName(String originalRequestName);

    void addWriteListener(WriteListener listener);
    void addRefreshListener(RefreshListener listener);

    BodyWriter getBody();
    WriteListener getWriteListener();
    RefreshListener getRefreshListener();

    String getOriginalRequestName();
    int getRetryCount();
    void incrementRetryCount();

    /**
     * Request-kind checks on the action name: GetDevices, GetTypeInfo, a write request
     * (WriteData, WriteTimesheetData, RequestWriteStatus) and a refresh request (RefreshData,
     * RefreshErrorHistory, RequestRefreshStatus). Unrelated to the flags kept by ConnectionState.
     */
    boolean isGetDevicesRequest();
    boolean isTypeInfoRequest();
    boolean isWriteRequest();
    boolean isRefreshRequest();

    Device getDevice();
    Module getInstallation();
}
