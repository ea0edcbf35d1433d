/*
 * An immutable record of one release entry; every field is final and is set only by the
 * constructor.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

/**
 * One entry of the ReleaseUpdate reply: the device, the version released to it, the timing asked
 * for and the release status.
 */
public class ReleaseUpdateInfo {
    private final int deviceId;
    private final String updateToVersion;
    private final UpdateTiming updateTiming;
    private final ReleaseStatus releaseStatus;

    /**
     * The four values are kept exactly as given, with no null check, so a null timing or status
     * comes back unchanged from its getter.
     */
    public ReleaseUpdateInfo(int deviceId, String updateToVersion, UpdateTiming updateTiming, ReleaseStatus releaseStatus) {
        this.deviceId = deviceId;
        this.updateToVersion = updateToVersion;
        this.updateTiming = updateTiming;
        this.releaseStatus = releaseStatus;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public UpdateTiming getUpdateTiming() {
        return updateTiming;
    }

    public ReleaseStatus getReleaseStatus() {
        return releaseStatus;
    }
}
