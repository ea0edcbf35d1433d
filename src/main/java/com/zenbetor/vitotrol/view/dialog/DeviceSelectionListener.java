/*
 * Receives the update timing the user picked for a device.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;

public interface DeviceSelectionListener {
    void onUpdateTimingSelected(UpdateTiming timing);
}
