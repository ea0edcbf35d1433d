package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.Notification2;
import com.zenbetor.vitotrol.modules.device.Device;

/**
 * Notified of connection changes, processing events and request errors.
 */
public interface ControllerCallbacks {
    void onConnectionStateChanged(Device device, ConnectionState state);
    void onProcessingEvent(Notification2 info);
    void onRequestProcessingException(ControllerErrorType error);
}
