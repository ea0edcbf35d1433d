/*
 * Push handler with empty bodies for every event and setter; handleActivity and onMessage both
 * return false for any input. It matches DefaultPushHandler except that handleActivity there
 * returns true.
 */
package com.zenbetor.vitotrol.controller.push;

import android.app.Activity;
import android.os.Bundle;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;

public class NoOpPushHandler implements PushHandler {

    @Override
    public void onStart() {
    }

    @Override
    public boolean handleActivity(Activity activity) {
        return false;
    }

    @Override
    public void setConfiguration(ConfigurationController configuration) {
        // no implementation needed
    }

    @Override
    public void setObserver(NotificationChannels observer) {
        // no implementation needed
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean onMessage(String from, Bundle data) {
        return false;
    }

    @Override
    public void onToken(String oldToken, String newToken) {
    }
}
