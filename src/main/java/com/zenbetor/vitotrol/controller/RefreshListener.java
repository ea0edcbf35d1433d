/*
 * Callback that receives the controller and its response when a refresh request finishes.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.data.ResponseBase;

public interface RefreshListener {
    void onRefreshFinished(Controller dataController, ResponseBase data);
}
