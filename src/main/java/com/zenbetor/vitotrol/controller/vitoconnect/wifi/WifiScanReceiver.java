/*
 * Handles the scan-results-available broadcast by pushing WifiManager's current scan list to the
 * added listeners, such as a ScanResultsForwarder.
 */
package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * A broadcast receiver for "WiFi network scan" events.
 */
public class WifiScanReceiver extends AbstractWifiReceiver<List<ScanResult>> {
  public WifiScanReceiver(Context context) {
    super(context);
  }

  @Override
  public IntentFilter createIntentFilter() {
    return new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    logExtras(intent);
    // The results come from WifiManager rather than from the intent, so they reflect the latest
    // scan.
    notifyListeners(getWifiManager().getScanResults());
  }
}
