/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (the library
 * is not served here): the accuracy a location request asks for.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {
    }

    public int getPriority() {
        return priority;
    }
}
