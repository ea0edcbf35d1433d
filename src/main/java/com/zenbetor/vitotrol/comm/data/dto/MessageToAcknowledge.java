/*
 * Pairs a device id with the Record of the message to acknowledge, as a Transferable object. Both
 * fields are set only by the two-argument constructor, and this class has no accessors for them.
 */
package com.zenbetor.vitotrol.comm.data.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;

/**
 * Identifies a device message to acknowledge.
 */
public class MessageToAcknowledge implements Transferable {
    private int deviceId;
    private Record deviceMessage;

    public MessageToAcknowledge() {
    }

    public MessageToAcknowledge(int deviceId, Record deviceMessage) {
        this.deviceId = deviceId;
        this.deviceMessage = deviceMessage;
    }

}
