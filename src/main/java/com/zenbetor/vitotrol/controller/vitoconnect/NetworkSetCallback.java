/*
 * Retrofit callback for a request that sets the Wi-Fi network. On success it sets the owner's
 * state to NETWORK_SET. On failure it prints the stack trace and sets COMMUNICATION_FAILED.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NetworkSetCallback implements Callback {

  final VitoconnectWifiSetup owner;

  NetworkSetCallback(VitoconnectWifiSetup owner) {
    this.owner = owner;
  }

  @Override
  public void success(Object o, Response response) {
    // Retrofit hands the raw body as its own Response.
    onNetworkSet((Response) o, response);
  }

  /**
   * Neither the body nor the response is inspected; the state changes on any success.
   */
  public void onNetworkSet(Response body, Response response) {
    owner.setState(WifiSetupState.NETWORK_SET);
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    retrofitError.printStackTrace();
    owner.setState(WifiSetupState.COMMUNICATION_FAILED);
  }

}
