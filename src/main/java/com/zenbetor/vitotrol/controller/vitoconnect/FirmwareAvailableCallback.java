/*
 * Ends the update-check chain by passing only the offered firmware version to the listener. A
 * failed request is logged and nobody is notified.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.comm.rest.dto.UpdateData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.utils.AppLog;

class FirmwareAvailableCallback implements RequestCallback <UpdateData> {

    final UpdateManager owner;
    final MessageListener listener;

    FirmwareAvailableCallback(UpdateManager owner, MessageListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(UpdateData data) {
        // All four conditions must hold. A missing body, an unknown or false availability flag, or
        // a missing update entry each end silently with no message.
        if (data != null &&
                data.getIsAvailable() != null &&
                data.getIsAvailable() &&
                data.getUpdate() != null) {

            listener.onMessage(data.getUpdate().getVersion());
        }
    }

    @Override
    public void onError(DataError error) {
        AppLog.error(UpdateManager.TAG, "Check for firmware update availability failed");
    }
}
