/*
 * Read-only response holder: Gson fills the private fields by name and the getters expose them,
 * with no setters to change them later.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

import java.util.List;

/**
 * A gateway as GET /gateways, GET /gateways/{id} and POST /gateways return it: its firmware
 * auto-update flag and its controllers with their synchronization status.
 */
public class GatewayData implements Transferable {
    private Boolean autoUpdate;
    /**
     * Null, not an empty list, when the answer has no "controllers" member.
     */
    private List<DeviceData> controllers;

    public Boolean getAutoUpdate() {
        return autoUpdate;
    }

    public List<DeviceData> getControllers() {
        return controllers;
    }

    /**
     * One controller (heating device) behind the gateway.
     */
    public static class DeviceData implements Transferable {
        /**
         * Gson matches the JSON string to a constant name; a value that names no constant gives
         * null.
         */
        private SynchronizationStatus synchronizationStatus;

        public SynchronizationStatus getSynchronizationStatus() {
            return synchronizationStatus;
        }

        public enum SynchronizationStatus {
            SUCCESS, IN_PROGRESS, FAILURE
        }
    }
}
