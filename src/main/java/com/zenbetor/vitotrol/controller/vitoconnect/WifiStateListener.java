package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.controller.vitoconnect.wifi.WifiStatus;

/**
 * Interface to allow listeners to receive WiFi state changes.
 */
public interface WifiStateListener {
  /**
   * Invoked when a WiFi state change has occurred.
   * @param wifiStatus Container for various different WiFi status and information.
   */
  void onWifiStatus(WifiStatus wifiStatus);
}
