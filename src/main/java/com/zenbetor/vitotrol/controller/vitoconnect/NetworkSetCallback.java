package com.zenbetor.vitotrol.controller.vitoconnect;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sets the owner to NETWORK_SET on any success, COMMUNICATION_FAILED on failure.
 */
class NetworkSetCallback implements Callback {

  final VitoconnectWifiSetup owner;

  NetworkSetCallback(VitoconnectWifiSetup owner) {
    this.owner = owner;
  }

  @Override
  public void success(Object o, Response response) {
    // Throws ClassCastException unless the body is an OkHttp Response.
    onNetworkSet((com.squareup.okhttp.Response) o, response);
  }

  public void onNetworkSet(com.squareup.okhttp.Response okhttpResponse, Response response) {
    owner.setState(WifiSetupState.NETWORK_SET);
  }

  @Override
  public void failure(RetrofitError retrofitError) {
    retrofitError.printStackTrace();
    owner.setState(WifiSetupState.COMMUNICATION_FAILED);
  }

}
