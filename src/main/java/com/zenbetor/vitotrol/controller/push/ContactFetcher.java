/*
 * Downloads the push-channel contacts of each given installation on a worker thread and hands the
 * outcome to a callback on the main looper. startFetch stores the callback and starts the thread.
 * run opens one session per installation, collects its contacts, and publishes both the map and
 * the set of successful installations under the object lock, then posts notifyCallback. The
 * getters read what run published, so they give results only after run has stored them.
 */
package com.zenbetor.vitotrol.controller.push;

import android.os.Handler;
import android.os.Looper;

import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactFetcher extends Thread {
    public static final String TAG = ContactFetcher.class.getSimpleName();

    private final List<Installation> installations;
    private final PushSessionFactory sessionFactory;
    /**
     * Filled only when run finishes; the getter returns this same set, not a copy.
     */
    private final Set<Installation> successfulInstallations;
    private final Handler handler;

    /**
     * Stays null until run has finished its loop.
     */
    private Map<Installation, List<NotificationContact>> results = null;
    private ContactFetchCallback callback;

    public ContactFetcher(List<Installation> installations, PushSessionFactory factory) {
        this.installations = installations;
        this.sessionFactory = factory;
        this.successfulInstallations = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        // Built in locals and swapped in at the end so other threads never see a half-filled map.
        Map<Installation, List<NotificationContact>> contacts = new HashMap<>();
        Set<Installation> successful = new HashSet<>();
        for (Installation installation : installations) {
            try {
                CloudNotificationChannels session = sessionFactory.createSession();
                session.applyInstallation(installation);
                session.download();
                contacts.put(installation, session.getDevices(ChannelType.Push));
                successful.add(installation);
            } catch (Exception e) {
                AppLog.error(TAG, "Fail during fetching push contacts for installation with id:" + installation.getId() + ", cause: " + e.getClass().getSimpleName());
            }
        }

        synchronized (this) {
            this.results = contacts;
            this.successfulInstallations.clear();
            this.successfulInstallations.addAll(successful);
        }

        // Posting to the main looper makes the callback run on the main thread, after results are
        // published.
        handler.post(() -> notifyCallback());
    }

    public void startFetch(ContactFetchCallback callback) {
        synchronized (this) {
            this.callback = callback;
        }
        // Thread.start throws IllegalThreadStateException on a second call, so each fetcher can be
        // started only once.
        this.start();
    }

    public synchronized Set<Installation> getSuccessfulInstallations() {
        return successfulInstallations;
    }

    public synchronized List<NotificationContact> getPushContacts(Installation i) {
        return results.get(i);
    }

    protected void notifyCallback() {
        // The callback is read under the lock but called outside it; a null callback makes this a
        // no-op.
        ContactFetchCallback callback = getCallback();
        if (callback != null) {
            callback.onFetched(this);
        }
    }

    protected synchronized ContactFetchCallback getCallback() {
        return callback;
    }
}
