package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;

/**
 * Callbacks for a session and its controllers. Only onResponseReceived may throw BackendException.
 */
public interface SessionListener {
    void onResponseReceived(Controller controller, ResponseBase response) throws BackendException;
    void onResponseParsed(Controller controller, ResponseBase response);
    Controller getCurrentController();
    void onControllerAdded(Controller controller);
    void onSessionStarted();
    void onControllerRemoved(Controller controller);
    void onSessionEnded();
    void onControllerFailed(Controller controller);
    void onRefreshStarted();
    void onControllerRefreshed(Controller controller);
    void onControllerWritten(Controller controller);
}
