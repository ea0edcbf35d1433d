/*
 * Turns WiFi radio, network and supplicant state broadcasts into WifiStatus snapshots for the
 * added listeners, such as a StateForwarder. Each matching broadcast rebuilds the whole snapshot
 * from the system managers instead of reading the intent, so one connection change can produce
 * several similar notifications.
 */
package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * A broadcast receiver for "WiFi state changed" events.
 */
public class WifiStateReceiver extends AbstractWifiReceiver<WifiStatus> {
  private ConnectivityManager connectivityManager;

  public WifiStateReceiver(Context context) {
    super(context);
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override
  public IntentFilter createIntentFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
    return filter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    logExtras(intent);
    int wifiState = getWifiManager().getWifiState();
    WifiInfo wifiConnectionInfo = getWifiManager().getConnectionInfo();
    // Describes the active default network, which need not be WiFi, and is null when no network is
    // connected.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    notifyListeners(new WifiStatus(wifiState, networkInfo, wifiConnectionInfo));
  }
}
