/*
 * Holds one message's id, the id of its device, and its read and acknowledged flags.
 */
package com.zenbetor.vitotrol.comm.data.dto;

public class MessageData {
    public int id;
    public int deviceId;
    public boolean read;
    public boolean acknowledged;
}
