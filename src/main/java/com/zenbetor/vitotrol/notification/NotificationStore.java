/*
 * Persists received notifications as JSON strings in the "VitotrolGlobalPrefs" shared preferences,
 * one string set per notification type and installation. Every read or change runs under one lock
 * and works on a copy of the stored set.
 */
package com.zenbetor.vitotrol.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class NotificationStore {
    public static final String TAG = NotificationStore.class.getSimpleName();
    private final Object lock = new Object();

    private SharedPreferences prefs;

    public NotificationStore(Context context) {
        prefs = context.getSharedPreferences("VitotrolGlobalPrefs", Context.MODE_PRIVATE);
    }

    public void addStoredJson(NotificationType type, long installationId, String notificationJson) {
        synchronized (lock) {
            String key = storageKey(type, installationId);
            // Copied because the set SharedPreferences returns must not be modified; identical
            // JSON is kept only once.
            Set<String> stored = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
            stored.add(notificationJson);
            // apply writes to disk in the background, while later reads through prefs see the new
            // set at once.
            prefs.edit().putStringSet(key, stored).apply();
        }
    }

    public void removeAll(NotificationType type, long installationId) {
        synchronized (lock) {
            prefs.edit().remove(storageKey(type, installationId)).apply();
        }
    }

    public Set<String> getStored(NotificationType type, long installationId) {
        synchronized (lock) {
            return new HashSet<>(prefs.getStringSet(storageKey(type, installationId), new HashSet<String>()));
        }
    }

    private String storageKey(NotificationType type, long installationId) {
        // For example, Alert with installation 42 gives "Alert42"; maintenance uses installation
        // 0.
        return type.name() + installationId;
    }
}
