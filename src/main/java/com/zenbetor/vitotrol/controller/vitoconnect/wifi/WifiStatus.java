package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Container class for various WiFi state information.
 */
public class WifiStatus {
  public final WifiRadioState wifiState;
  /**
   * May be null when no network is active.
   */
  public final NetworkInfo networkInfo;
  public final WifiInfo wifiInfo;

  /**
   * Constructs the status class.
   *
   * @param wifiState The wifi radio state.
   * @param networkInfo Network information.
   * @param wifiInfo WiFi information.
   */
  public WifiStatus(int wifiState, NetworkInfo networkInfo, WifiInfo wifiInfo) {
    this.wifiState = toRadioState(wifiState);
    this.networkInfo = networkInfo;
    this.wifiInfo = wifiInfo;
  }

  /**
   * Converts WifiManager's int constants to the enum. Any other value, including
   * WIFI_STATE_UNKNOWN, becomes UNKNOWN, so the field is never null.
   */
  private static WifiRadioState toRadioState(int wifiState) {
    WifiRadioState radioState;

    switch (wifiState) {
      case WifiManager.WIFI_STATE_DISABLING:
        radioState = WifiRadioState.DISABLING;
        break;
      case WifiManager.WIFI_STATE_DISABLED:
        radioState = WifiRadioState.DISABLED;
        break;
      case WifiManager.WIFI_STATE_ENABLING:
        radioState = WifiRadioState.ENABLING;
        break;
      case WifiManager.WIFI_STATE_ENABLED:
        radioState = WifiRadioState.ENABLED;
        break;
      default:
        radioState = WifiRadioState.UNKNOWN;
    }

    return radioState;
  }
}
