/*
 * Builds a new CloudNotificationChannels on each call from the context, installation repository
 * and controller registry given at construction. ContactFetcher and ContactUploader call it once
 * per installation, so each installation gets its own session and no session state carries over
 * from one installation to the next.
 */
package com.zenbetor.vitotrol.controller.push;

import android.content.Context;

import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;
import com.zenbetor.vitotrol.database.DataRepository;

public class DefaultPushSessionFactory implements PushSessionFactory {
    private Context context;
    private DataRepository installationRepository;
    private ControllerRegistry deviceSession;

    public DefaultPushSessionFactory(Context context, DataRepository installationRepository, ControllerRegistry deviceSession) {
        this.context = context;
        this.installationRepository = installationRepository;
        this.deviceSession = deviceSession;
    }

    @Override
    public CloudNotificationChannels createSession() {
        return new CloudNotificationChannels(context, installationRepository, deviceSession);
    }
}
