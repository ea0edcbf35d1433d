/*
 * Outcome callback for BaseController.acceptEula: whether the acceptance went through.
 */
package com.zenbetor.vitotrol.controller;

public interface EulaListener {
    void onAccepted();

    void onRejected();
}
