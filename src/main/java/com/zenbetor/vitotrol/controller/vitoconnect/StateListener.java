/*
 * Notified on the changing thread each time the setup's state changes or is forcibly re-entered.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

public interface StateListener {
    public void onStateChanged(WifiSetupState state);
}
