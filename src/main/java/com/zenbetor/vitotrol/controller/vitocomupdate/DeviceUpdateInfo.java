/*
 * An immutable record of one update entry: every field is final and set once in the constructor,
 * and the getters only hand the values back.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

/**
 * One entry of the GetUpdateInfo reply: a Vitocom device, its update status, the version it runs
 * (author) and the version it can be updated to (description).
 */
public class DeviceUpdateInfo {
    private final int deviceId;
    private final UpdateStatus updateStatus;
    private final String author;
    private final String description;

    /**
     * Arguments come in the order device, status, current version, target version, and the two
     * versions are stored as author and description, so code that wants the current version must
     * call getAuthor.
     */
    public DeviceUpdateInfo(int deviceId, UpdateStatus updateStatus, String currentVersion, String updateToVersion) {
        this.deviceId = deviceId;
        this.updateStatus = updateStatus;
        this.author = currentVersion;
        this.description = updateToVersion;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    /**
     * The version the device runs now.
     */
    public String getAuthor() {
        return author;
    }

    /**
     * The version the update brings.
     */
    public String getDescription() {
        return description;
    }
}
