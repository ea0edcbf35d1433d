/*
 * Retrofit callback for a Wi-Fi list request. On success it stores the owner's SSID-deduplicated
 * list, posts that list to the owner's networks listener if one is set, and resets the owner's
 * connectAttempts. Each failure only increments connectAttempts.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class WifiListCallback implements Callback {

  final VitoconnectWifiSetup owner;

  WifiListCallback(VitoconnectWifiSetup owner) {
    this.owner = owner;
  }

  @Override
  public void success(Object o, Response response) {
    // Unchecked cast: a body of any other type fails only when its elements are used.
    onWiFiList((List<DetailedWiFiDTO>)o, response);
  }

  public void onWiFiList(List<DetailedWiFiDTO> wiFiList, Response response) {
    owner.availableNetworks = owner.deduplicateBySsid(wiFiList);
    if (owner.networksListener == null) {
      // ignore
    } else {
      // dispatchWiFiList reads owner.availableNetworks when the posted task runs, not when it is
      // posted, so a list stored in between is the one that gets delivered.
      owner.mainHandler.post(() -> dispatchWiFiList());
    }
    owner.connectAttempts = 0;
  }

  final void dispatchWiFiList() {
    owner.networksListener.onNetworksFound(owner.availableNetworks);
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    owner.connectAttempts++;
  }

}
