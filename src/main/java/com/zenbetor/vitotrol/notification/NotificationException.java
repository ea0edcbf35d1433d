/*
 * Unchecked exception thrown when a notification fails validation; parseNotification catches it
 * and drops the notification.
 */
package com.zenbetor.vitotrol.notification;

public class NotificationException extends RuntimeException {
    public NotificationException(String message) {
        super(message);
    }
}
