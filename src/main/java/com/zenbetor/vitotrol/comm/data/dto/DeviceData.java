/*
 * Holds a device's id, its connection and error flags, and the list of its messages.
 */
package com.zenbetor.vitotrol.comm.data.dto;

import java.util.LinkedList;
import java.util.List;

public class DeviceData {
    public int id;
    public boolean connected;
    public boolean hasErrors;
    public final List<MessageData> messages = new LinkedList<>();
}
