/*
 * Contract for push handling: it receives cloud messages and token changes through the extended
 * listeners, follows start and stop, checks an activity, and accepts configuration and observer
 * targets for later updates.
 */
package com.zenbetor.vitotrol.controller.push;

import android.app.Activity;

import com.zenbetor.vitotrol.cloud.CloudMessageListener;
import com.zenbetor.vitotrol.cloud.TokenListener;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;

public interface PushHandler extends CloudMessageListener, TokenListener {

    void onStart();
    void onStop();
    boolean handleActivity(Activity activity);

    void setConfiguration(ConfigurationController configuration);
    void setObserver(NotificationChannels observer);
}
