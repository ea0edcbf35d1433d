/*
 * Stand-in for the Appsee analytics SDK (com.appsee.Appsee), which cannot be had for this build.
 * It carries only the members that utils/tracking/appsee/AppseeTracker calls, under their public
 * names, and does nothing: no session is recorded and nothing is sent anywhere.
 */
package com.appsee;

import android.view.View;

import java.util.Map;

public final class Appsee {

    private Appsee() {
    }

    public static void start(String apiKey) {
    }

    public static void setOptOutStatus(boolean optOut) {
    }

    /**
     * Empty body; Appsee itself masks this view in its recorded sessions.
     */
    public static void markViewAsSensitive(View view) {
    }

    public static void addEvent(String eventName, Map<String, Object> properties) {
    }

    public static void startScreen(String screenName) {
    }
}
