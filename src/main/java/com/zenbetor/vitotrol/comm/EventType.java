/*
 * Event names whose toString gives a fixed label; only DATA_RECEIVED's label, "GET_DATA_RECEIVED",
 * differs from its constant name.
 */
package com.zenbetor.vitotrol.comm;

public enum EventType {
    DATA_RECEIVED("GET_DATA_RECEIVED"),
    LOADING_DEVICES_STARTED("LOADING_DEVICES_STARTED"),
    LOADING_DEVICES_FINISHED("LOADING_DEVICES_FINISHED"),
    STATE_OF_CONNECTION_FINISHED("STATE_OF_CONNECTION_FINISHED"),
    GET_TYPE_INFO_RECEIVED("GET_TYPE_INFO_RECEIVED");

    private String name;

    EventType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
