/*
 * Receives controller events: connection state changes per device, processing events, and request
 * errors typed by ControllerErrorType.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.ProcessingEvent;
import com.zenbetor.vitotrol.modules.device.Device;

public interface ControllerCallbacks {
    void onConnectionStateChanged(Device device, ConnectionState state);
    void onProcessingEvent(ProcessingEvent event);
    void onRequestProcessingException(ControllerErrorType error);
}
