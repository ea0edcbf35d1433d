/*
 * Stages of the WiFi setup; UNKNOWN holds only until the setup starts.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

public enum WifiSetupState {
    WIFI_ENABLING,
    MANUAL_CONNECTION,
    AUTOMATIC_CONNECTION,
    CONNECTING,
    CONNECTED,
    NETWORK_SET,
    COMMUNICATION_FAILED,
    UNKNOWN
}
