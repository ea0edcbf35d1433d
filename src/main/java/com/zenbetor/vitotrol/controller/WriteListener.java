/*
 * Receives the controller and a success flag when a write request finishes.
 */
package com.zenbetor.vitotrol.controller;

public interface WriteListener {
    void onWriteFinished(Controller dataController, boolean success);
}
