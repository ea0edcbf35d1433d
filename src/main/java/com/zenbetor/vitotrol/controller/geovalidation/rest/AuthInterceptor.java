/*
 * Adds the same Authorization and Accept headers to every outgoing request by passing the stored
 * value to GeovalidationClient.addAuthHeaders.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest;

import retrofit.RequestInterceptor;

final class AuthInterceptor implements RequestInterceptor {

    private final String authorization;

    private AuthInterceptor(final String authorization) {
        this.authorization = authorization;
    }

    /**
     * The value is used as given, so it must already carry its scheme prefix.
     */
    public static RequestInterceptor create(final String authorization) {
        return  new AuthInterceptor(authorization);
    }

    @Override
    public void intercept(RequestFacade request) {
        GeovalidationClient.addAuthHeaders(authorization, request);
    }
}
