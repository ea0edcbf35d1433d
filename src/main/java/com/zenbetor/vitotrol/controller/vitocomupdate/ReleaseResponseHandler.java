/*
 * Refresh listener that forwards each finished request and its response to the owner's
 * handleResponse; instances are created only through of, which binds one listener to one owner.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.RefreshListener;

final class ReleaseResponseHandler implements RefreshListener {
    private final VitocomUpdateControllerImpl owner;

    private ReleaseResponseHandler(VitocomUpdateControllerImpl owner) {
        this.owner = owner;
    }

    public static RefreshListener of(VitocomUpdateControllerImpl owner) {
        return new ReleaseResponseHandler(owner);
    }

    @Override
    public void onRefreshFinished(Controller controller, ResponseBase response) {
        owner.handleResponse(controller, response);
    }
}
