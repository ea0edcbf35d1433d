/*
 * A Tracker that writes each call as a verbose AppLog line, tagged with the class's simple name.
 */
package com.zenbetor.vitotrol.utils.tracking;

import android.view.View;

import com.zenbetor.vitotrol.utils.AppLog;

public class LoggingTracker implements Tracker {
    public static final String TAG = LoggingTracker.class.getSimpleName();

    @Override
    public void start() {
        AppLog.verbose(TAG, "init()");
    }

    @Override
    public void setTrackingEnabled(boolean status) {
        AppLog.verbose(TAG, "enableTracking(boolean enable) : " + status);
    }

    @Override
    public void markSensitive(View v) {
        // Logs the view's resource entry name. getResourceEntryName throws
        // Resources.NotFoundException when the view's id is not a resource, such as View.NO_ID.
        AppLog.verbose(TAG, "markViewAsSensitive(View view) : " + v.getResources().getResourceEntryName(v.getId()));
    }

    @Override
    public void addEvent(TrackerEvent trackerEvent) {
        AppLog.verbose(TAG, "addEvent(TrackerEvent trackerEvent) : " + trackerEvent.toString());
    }

    @Override
    public void startScreen(String screenName) {
        // Empty screen names are skipped, the same as in AppseeTracker.
        if (!"".equals(screenName)) {
            AppLog.verbose(TAG, "startScreen(String screenName) : " + screenName);
        }
    }
}
