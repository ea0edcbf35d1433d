package com.zenbetor.vitotrol.controller.vitoconnect;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Interface to allow listeners to receive WiFi scan results.
 */
public interface ScanResultsListener {
  /**
   * Invoked when WiFi scan results are known.
   */
  void onScanResults(List<ScanResult> scanResults);
}
