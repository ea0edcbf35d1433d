/*
 * Adapts a WifiStateListener to the generic Listener interface so it can subscribe to a receiver
 * that emits WifiStatus snapshots. Each event is handed on unchanged, with no filtering.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.controller.vitoconnect.wifi.Listener;
import com.zenbetor.vitotrol.controller.vitoconnect.wifi.WifiStatus;

final class StateForwarder implements Listener<WifiStatus> {
  private final WifiStateListener listener;

  private StateForwarder(WifiStateListener stateListener) {
    listener = stateListener;
  }

  public static Listener<WifiStatus> create(WifiStateListener stateListener) {
    return new StateForwarder(stateListener);
  }

  @Override
  public void onEvent(WifiStatus status) {
    listener.onWifiStatus(status);
  }
}
