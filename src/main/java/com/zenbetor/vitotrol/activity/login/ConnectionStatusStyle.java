/*
 * Maps a device's warning and online flags to a status icon and a color value. Both flags are
 * fixed at construction, so each instance always gives the same answer.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.plus.app.R;

public class ConnectionStatusStyle {
    public static final String TAG = ConnectionStatusStyle.class.getSimpleName();
    private boolean online;
    private boolean warning;

    public ConnectionStatusStyle(boolean warning, boolean online) {
        this.warning = warning;
        this.online = online;
    }

    public int getIconResId() {
        // The icon depends only on the warning flag, so a device that is offline but has no
        // warning still gets the normal icon.
        if (this.warning) {
            return R.drawable.icon_device_status_warning;
        }
        return R.drawable.icon_device_status_normal;
    }

    public int getColor() {
        if (!this.warning && this.online) {
            return -16711936;
        }
        // Reached whenever the device is offline, with or without a warning, so only warning plus
        // online falls through to the last value.
        if (!this.warning || !this.online) {
            return -7829368;
        }
        return -65536;
    }
}
