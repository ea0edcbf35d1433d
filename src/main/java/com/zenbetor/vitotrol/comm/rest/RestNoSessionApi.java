/*
 * Declares the Retrofit endpoints that are called without a session. Each one POSTs a request body
 * and reports a SuccessData asynchronously through its callback.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.dto.EmailData;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** Represents REST API endpoints that do not require valid session. */
public interface RestNoSessionApi {
    @POST("/users/register")
    void registerUser(@Body RegistrationData requestBody, Callback<SuccessData> callback);

    @POST("/users/resetToken")
    void resetPassword(@Body EmailData requestBody, Callback<SuccessData> callback);
}
