/*
 * Push handler that does nothing with lifecycle, token or message events and discards the
 * configuration and observer it is given. Unlike NoOpPushHandler, handleActivity returns true for
 * every activity, while onMessage returns false for every message.
 */
package com.zenbetor.vitotrol.controller.push;

import android.app.Activity;
import android.os.Bundle;

import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;

public class DefaultPushHandler implements PushHandler {
    public static final String TAG = DefaultPushHandler.class.getSimpleName();

    @Override
    public void onStart() {
    }

    @Override
    public boolean handleActivity(Activity activity) {
        return true;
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

    @Override
    public void setConfiguration(ConfigurationController configuration) {
        // empty implementation
    }

    @Override
    public void setObserver(NotificationChannels observer) {
        // empty implementation
    }
}
