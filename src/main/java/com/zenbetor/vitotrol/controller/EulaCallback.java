/*
 * Adapts the REST call that accepts the EULA to an EulaListener.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.rest.dto.UserData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;

class EulaCallback implements RequestCallback<UserData> {
    final BaseController outer;
    final EulaListener callback;

    EulaCallback(BaseController outer, EulaListener callback) {
        this.outer = outer;
        this.callback = callback;
    }

    /**
     * The returned UserData is dropped; only the fact of success is passed on.
     */
    @Override
    public void onSuccess(UserData data) {
        callback.onAccepted();
    }

    /**
     * The DataError is not passed on, so the listener learns only that acceptance failed.
     */
    @Override
    public void onError(DataError error) {
        callback.onRejected();
    }
}
