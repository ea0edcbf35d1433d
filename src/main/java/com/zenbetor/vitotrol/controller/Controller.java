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
     * Flag queries matching those kept by ConnectionState.
     */
    boolean isWriting();
    boolean isRefreshing();
    boolean isOnline();
    boolean isLastRefreshSuccess();

    Device getState();
    Module getSettings();
}
