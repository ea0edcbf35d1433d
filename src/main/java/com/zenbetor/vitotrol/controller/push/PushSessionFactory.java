/*
 * Creates one notification-channel session; fetcher and uploader request one per installation.
 */
package com.zenbetor.vitotrol.controller.push;

import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;

public interface PushSessionFactory {
    CloudNotificationChannels createSession();
}
