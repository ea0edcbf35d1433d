/*
 * Declares the address-check call. Retrofit posts the AddressRequest as the body and passes the
 * parsed AddressDataResponse, or the failure, to the callback asynchronously.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest;

import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressDataResponse;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface GeovalidationApi {

    @POST("/ZCSAPP_CHECK_ADRNR")
    void validateAddress(@Body AddressRequest request, Callback<AddressDataResponse> cb);
}
