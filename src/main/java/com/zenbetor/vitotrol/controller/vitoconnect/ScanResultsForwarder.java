/*
 * Adapts a ScanResultsListener to the generic Listener interface so it can be added to a receiver
 * that emits scan-result lists. Each event is passed straight through unchanged.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import android.net.wifi.ScanResult;

import java.util.List;

import com.zenbetor.vitotrol.controller.vitoconnect.wifi.Listener;

final class ScanResultsForwarder implements Listener<List<ScanResult>> {
  private final ScanResultsListener listener;

  private ScanResultsForwarder(ScanResultsListener listener) {
    this.listener = listener;
  }

  public static Listener<List<ScanResult>> create(ScanResultsListener listener) {
    return new ScanResultsForwarder(listener);
  }

  @Override
  public void onEvent(List<ScanResult> scanResults) {
    listener.onScanResults(scanResults);
  }
}
