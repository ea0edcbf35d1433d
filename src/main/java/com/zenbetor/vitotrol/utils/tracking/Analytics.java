/*
 * A static front that forwards each call to one swappable Tracker, which logs by default until
 * setTracker installs another.
 */
package com.zenbetor.vitotrol.utils.tracking;

import android.view.View;

public class Analytics {
    private static Tracker tracker = new LoggingTracker();

    /**
     * An earlier start call is not repeated on the new tracker.
     */
    public static void setTracker(Tracker tracker) {
        Analytics.tracker = tracker;
    }

    public static void start() {
        tracker.start();
    }

    public static void startScreen(String screenName) {
        tracker.startScreen(screenName);
    }

    public static void markSensitive(View view) {
        tracker.markSensitive(view);
    }

    public static void setTrackingEnabled(boolean status) {
        tracker.setTrackingEnabled(status);
    }

    public static void addEvent(TrackerEvent event) {
        tracker.addEvent(event);
    }
}
