/*
 * Receives each refreshed list of networks, deduplicated by SSID and delivered on the main thread.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

import java.util.List;

public interface NetworksListener {
    public void onNetworksFound(List<DetailedWiFiDTO> availableNetworks);
}
