/*
 * Response-only holder whose private fields Gson fills by name; it has getters only.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The answer of GET /updates/gateways/{id}: whether a firmware update is available, and which.
 */
public class UpdateData implements Transferable {
    /**
     * Read from the JSON member "isAvailable"; null, not false, when that member is missing.
     */
    private Boolean isAvailable;
    /**
     * Null when the answer has no "update" member.
     */
    private Update update;

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public Update getUpdate() {
        return update;
    }

    /**
     * The offered firmware.
     */
    public static class Update implements Transferable {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
