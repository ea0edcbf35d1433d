/*
 * Operations that Analytics forwards to the active backend: start, opt-in state, sensitive views,
 * events and screens.
 */
package com.zenbetor.vitotrol.utils.tracking;

import android.view.View;

public interface Tracker {
    void start();
    void markSensitive(View v);
    void addEvent(TrackerEvent trackerEvent);
    void startScreen(String screenName);
    void setTrackingEnabled(boolean status);
}
