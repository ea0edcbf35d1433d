/*
 * Handles the gateway data that UpdateManager.setMessageListener fetches. Only when auto-update is
 * explicitly off does it start the firmware-availability request, passing the same listener along.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.comm.rest.dto.GatewayData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.utils.AppLog;

class AutoUpdateCallback implements RequestCallback <GatewayData> {

    final UpdateManager owner;
    final MessageListener listener;

    AutoUpdateCallback(UpdateManager owner, MessageListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(GatewayData gatewayData) {
        // A null body, a null flag or a true flag all end the chain here, and no firmware check
        // follows.
        if (gatewayData != null &&
                gatewayData.getAutoUpdate() != null &&
                !gatewayData.getAutoUpdate()) {

            owner.checkFirmwareUpdate(listener);
        }
    }

    @Override
    public void onError(DataError error) {
        AppLog.error(UpdateManager.TAG, "Fetching gateway data failed");
    }
}
