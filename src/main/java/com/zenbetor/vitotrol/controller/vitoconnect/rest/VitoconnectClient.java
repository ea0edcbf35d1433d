/*
 * Builds a Retrofit adapter and the VitoconnectApi proxy that talks to the appliance over HTTP.
 * The constructor first settles the transport, using either the given client or a default OkHttp
 * one. It then builds the adapter from that transport, so the order of the two calls matters.
 */
package com.zenbetor.vitotrol.controller.vitoconnect.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.zenbetor.vitotrol.BuildFlags;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class VitoconnectClient {
  public static final String TAG = VitoconnectClient.class.getSimpleName();
  /**
   * The client.
   */
  private Client client;

  private VitoconnectApi api;

  public VitoconnectClient() {
    this(null);
  }

  /**
   * A null client selects the default OkHttp transport, with a 10 s connect timeout and a 30 s
   * read timeout.
   */
  public VitoconnectClient(Client anotherClient) {
    configureClient(anotherClient);
    // Must run after configureClient, because the adapter reads the client field.
    setupApi();
  }

  private void configureClient(Client anotherClient) {
    if (anotherClient != null) {
      client = anotherClient;
    } else {
      OkHttpClient okHttpClient = new OkHttpClient();

      okHttpClient.setConnectTimeout(10000, TimeUnit.MILLISECONDS);

      okHttpClient.setReadTimeout(30000, TimeUnit.MILLISECONDS);

      client = new OkClient(okHttpClient);
    }
  }

  private void setupApi() {
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create();

    RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();

    if (BuildFlags.isDebugOrIntegration()) {
      // Request bodies carry the WiFi password, so they are not logged.
      adapterBuilder.setLogLevel(RestAdapter.LogLevel.HEADERS);
    }

    adapterBuilder
            .setEndpoint("http://appliance.example")
            .setClient(client)
            .setConverter(new GsonConverter(gson));

    RestAdapter restAdapter = adapterBuilder
            .build();
    // Retrofit generates the implementation here, and the interface methods that take a Callback
    // run asynchronously.
    api = restAdapter.create(VitoconnectApi.class);
  }

  public VitoconnectApi getApi() {
    return api;
  }
}
