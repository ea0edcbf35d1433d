/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api (the library is not
 * served here): names an API that a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    @Override
    public String toString() {
        return name;
    }

    public Api(String name) {
        this.name = name;
    }
}
