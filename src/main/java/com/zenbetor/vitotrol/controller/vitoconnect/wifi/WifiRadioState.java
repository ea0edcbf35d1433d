package com.zenbetor.vitotrol.controller.vitoconnect.wifi;

/**
 * Enumeration containing the known WiFi radio states of the device.
 */
public enum WifiRadioState {
  DISABLING,
  DISABLED,
  ENABLING,
  ENABLED,
  /**
   * Catch-all for any radio state outside the four listed above.
   */
  UNKNOWN
}
