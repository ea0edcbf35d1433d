/*
 * A Tracker backed by the Appsee SDK, passing each call to the matching static Appsee method.
 */
package com.zenbetor.vitotrol.utils.tracking.appsee;

import android.view.View;

import com.appsee.Appsee;
import com.zenbetor.vitotrol.utils.tracking.Tracker;
import com.zenbetor.vitotrol.utils.tracking.TrackerEvent;

public class AppseeTracker implements Tracker {

    @Override
    public void start() {
        Appsee.start("YOUR_APPSEE_API_KEY");
    }

    @Override
    public void setTrackingEnabled(boolean status) {
        // Appsee takes an opt-out flag, so enabling tracking means passing opt-out as false.
        Appsee.setOptOutStatus(!status);
    }

    @Override
    public void markSensitive(View view) {
        Appsee.markViewAsSensitive(view);
    }

    @Override
    public void addEvent(TrackerEvent trackerEvent) {
        Appsee.addEvent(trackerEvent.getName(), trackerEvent.getFields());
    }

    @Override
    public void startScreen(String screenName) {
        // Empty names are ignored rather than starting an unnamed screen.
        if (!"".equals(screenName)) {
            Appsee.startScreen(screenName);
        }
    }
}
