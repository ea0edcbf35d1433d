/*
 * Builds the Retrofit proxy for GeovalidationApi once, in the constructor. It wires OkHttp as the
 * transport, a Gson converter that sends AddressDataResponse through AddressDataDeserializer, and
 * an interceptor that adds Basic authorization and Accept headers. Callers get the proxy from
 * getApi.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest;

import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressDataResponse;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class GeovalidationClient {
    private static final String TAG = GeovalidationClient.class.getSimpleName();


    private final GeovalidationApi api;

    public GeovalidationClient() {


        GsonBuilder builder = new GsonBuilder();
        AddressDataDeserializer deserializerAddresData = new AddressDataDeserializer(this);

        // Only the reply type gets a custom adapter; request bodies such as AddressRequest are
        // written by Gson's reflection, which uses the SerializedName keys.
        builder.registerTypeAdapter(AddressDataResponse.class, deserializerAddresData);

        RestAdapter.Builder restBuilder = new RestAdapter.Builder();
        restBuilder.setClient(new OkClient(new OkHttpClient()))
                .setConverter(new GsonConverter(builder.create()))
                .setEndpoint("https://geovalidation.example/mws-pi/RESTAdapter");

        // FULL logs headers and bodies of each call, and only debug or integration builds turn it
        // on.
        if (BuildFlags.isDebugOrIntegration()) {
            restBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
        }


        // NO_WRAP keeps the Base64 text on one line, so no line break ends up inside the header
        // value.
        RequestInterceptor authInterceptor =
                AuthInterceptor.create("Basic " +
                        Base64.encodeToString("<USERNAME>:<PASSWORD>".getBytes(), Base64.NO_WRAP));

        restBuilder.setRequestInterceptor(authInterceptor);

        api = restBuilder.build().create(GeovalidationApi.class);
    }


    /**
     * AuthInterceptor calls this for each request.
     */
    static void addAuthHeaders(String authorization, RequestInterceptor.RequestFacade request) {
        request.addHeader("Authorization", authorization);
        request.addHeader("Accept", "application/json");
    }

    public GeovalidationApi getApi() {
        return api;
    }

}
