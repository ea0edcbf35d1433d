/*
 * Maps a numeric release result to a status: 0 means released, 7 means already released, and any
 * other code, such as 3 or -1, becomes fault.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

public enum ReleaseStatus {
    RELEASE_STATUS_UPDATE_RELEASED,
    RELEASE_STATUS_FAULT,
    RELEASE_STATUS_ALREADY_RELEASED;

    public static ReleaseStatus fromCode(int code) {
        switch (code) {
            case 0:
                return RELEASE_STATUS_UPDATE_RELEASED;
            case 7:
                return RELEASE_STATUS_ALREADY_RELEASED;
            default:
                return RELEASE_STATUS_FAULT;
        }
    }
}
