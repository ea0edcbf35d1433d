package com.zenbetor.vitotrol.controller.vitoconnect.rest;

import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Retrofit endpoints. Paths are resolved against the endpoint set in VitoconnectClient. Both calls
 * are asynchronous and report through their callbacks.
 */
public interface VitoconnectApi {
  /**
   * Interface for getting available WiFi networks from Vitoconnect
   */
  @GET("/networks.js")
  void getAvailableWiFiNetworks(Callback<List<DetailedWiFiDTO>> wiFiNetworksCallback);

  /**
   * Interface for handling selected wifi network credentials in Vitoconnect
   */
  @POST("/index.html")
  void setWiFiNetworkForViotconnect(@Body BaseWiFiDTO baseWiFiDTO, Callback<Response> callback);
}
