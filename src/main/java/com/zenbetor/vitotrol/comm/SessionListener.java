/*
 * Callbacks for the stages of a request session, from its start through each request, response,
 * failure, timeout and offline request to its end; only onResponseReceived may throw
 * BackendException.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;

public interface SessionListener {
    void onResponseReceived(Controller controller, ResponseBase response) throws BackendException;
    void onRequestFinished(Controller controller, ResponseBase response);
    Controller getCurrentController();
    void addPendingRequest(Controller controller);
    void onSessionStarted();
    void onRequestStarting(Controller controller);
    void onSessionEnded();
    void onControllerFailed(Controller controller);
    void onWorkerCancelled();
    void onSessionTimeout(Controller controller);
    void onRequestOffline(Controller controller);
}
