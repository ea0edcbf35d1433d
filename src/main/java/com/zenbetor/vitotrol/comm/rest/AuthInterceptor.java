/*
 * Adds an HTTP Basic Authorization header to each Retrofit request while credentials are set.
 * setCredentials replaces them, so requests built after the call use the new values.
 */
package com.zenbetor.vitotrol.comm.rest;

import android.util.Base64;

import com.zenbetor.vitotrol.utils.AppLog;

import java.io.UnsupportedEncodingException;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

/** Format: "Basic base64(username:password)" */
public class AuthInterceptor implements RequestInterceptor {
    private static final String TAG = AuthInterceptor.class.getSimpleName();

    private Credentials credentials;

    public AuthInterceptor() {
        this(null);
    }

    public AuthInterceptor(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void intercept(RequestFacade request) {
        // With no credentials, the request goes out without an Authorization header.
        if (credentials != null) {
            request.addHeader("Authorization", buildAuthHeader(credentials));
        }
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Encodes "username:password" as UTF-8 in Base64 with NO_WRAP, so the header value has no line
     * breaks. For example, "user:pw" gives "Basic dXNlcjpwdw==".
     */
    private String buildAuthHeader(Credentials credentials) {
        StringBuilder requestCredentials = new StringBuilder(credentials.username)
                .append(":")
                .append(credentials.password);
        // Stays empty if encoding fails, so the caller would then add an empty header value.
        String basicAuthValue = "";
        try {
            basicAuthValue = "Basic " + Base64.encodeToString(requestCredentials.toString().getBytes(
                    "UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            AppLog.error(TAG, "Cannot create BasicAuth requestCredentials to login.");
        }
        return basicAuthValue;
    }
}
