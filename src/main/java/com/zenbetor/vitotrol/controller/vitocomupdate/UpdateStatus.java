/*
 * Per-device update state with its numeric code. fromCode searches the values in declaration order
 * and returns NO_UPDATES_AVAILABLE for an unknown code, so 5 reads as no update.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

public enum UpdateStatus {
    NO_UPDATES_AVAILABLE(0),
    UPDATE_AVAILABLE(1),
    UPDATE_ALREADY_RELEASED(2),
    UPDATE_IS_RUNNING(3);

    private int code;

    UpdateStatus(int code) {
        this.code = code;
    }

    public static UpdateStatus fromCode(int code) {
        for (UpdateStatus status : UpdateStatus.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NO_UPDATES_AVAILABLE;
    }
}
