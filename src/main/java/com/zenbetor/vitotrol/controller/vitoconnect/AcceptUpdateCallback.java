/*
 * Receives the outcome of UpdateManager's request that posts the user's update preference. Both
 * outcomes are only logged under UpdateManager's tag, so a failed post is neither retried nor
 * reported to the user.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.utils.AppLog;

class AcceptUpdateCallback implements RequestCallback <SuccessData> {

    final UpdateManager owner;

    AcceptUpdateCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SuccessData data) {
        AppLog.info(UpdateManager.TAG, "Update acceptance request successful");
    }

    @Override
    public void onError(DataError dataError) {
        AppLog.error(UpdateManager.TAG, "Update acceptance request failed");
    }
}
