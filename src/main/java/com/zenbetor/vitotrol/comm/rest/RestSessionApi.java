/*
 * Declares the Retrofit endpoints that are called with a logged-in session, covering gateways, the
 * user record, firmware updates and the app-update check. Each method is asynchronous and delivers
 * its parsed body to the given callback.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.dto.AcceptUpdate;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.EulaAcceptanceData;
import com.zenbetor.vitotrol.comm.rest.dto.GatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.dto.UpdateData;
import com.zenbetor.vitotrol.comm.rest.dto.UserData;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/** Represents REST API endpoints that require user to be logged in. */
public interface RestSessionApi {
    @POST("/gateways")
    void addGateway(@Body AddGatewayData requestBody, Callback<GatewayData> callback);

    /**
     * The id is an Object, so whatever its string form is becomes the path segment.
     */
    @PUT("/users/{id}")
    void putUser(@Path("id") Object userId, @Body UserData requestBody, Callback<UserData> callback);

    /**
     * Same PUT path as putUser; only the body type differs, and the response is still a UserData.
     */
    @PUT("/users/{id}")
    void setEulaAcceptance(@Path("id") Object userId, @Body EulaAcceptanceData body, Callback<UserData> callback);

    @GET("/users/me")
    void fetchMe(Callback<UserData> callback);

    /**
     * A null value leaves the withControllers query parameter out of the request.
     */
    @GET("/gateways")
    void fetchGateways(@Query("withControllers") Boolean withControllers, Callback<List<GatewayData>> callback);

    /**
     * Fetches the whole GatewayData for the gateway with this id.
     */
    @GET("/gateways/{id}")
    void fetchFirmwareAutoUpdateStatus(@Path("id") int id, Callback<GatewayData> callback);

    @GET("/updates/gateways/{id}")
    void fetchFirmwareUpdateAvailable(@Path("id") int id, Callback<UpdateData> callback);

    /**
     * The accept call is addressed by gateway id, with the details sent in the AcceptUpdate body.
     */
    @POST("/updates/gateways/{id}/accept")
    void postAcceptUpdate(@Path("id") int gatewayId, @Body AcceptUpdate requestBody, Callback<SuccessData> callback);

    /**
     * Uses a fixed path and returns the response body as a plain String.
     */
    @GET("/appupdate/11111111-99E5-457D-911B-666666666666")
    void checkUpdateRequired(Callback<String> callback);
}
