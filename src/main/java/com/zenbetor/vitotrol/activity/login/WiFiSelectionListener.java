/*
 * Receives the network the user tapped in the Vitoconnect WiFi list.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

public interface WiFiSelectionListener {
    void onWiFiSelected(DetailedWiFiDTO item);
}
