/*
 * Writes push-channel contacts back for each installation in the given map on a worker thread,
 * then reports to a callback on the main looper. For every key, run opens a fresh session, enables
 * the Push channel, sets its devices to the mapped list and saves if changed. Installations that
 * went through without an exception are published as the successful set under the object lock
 * before notifyCallback is posted. startUpload stores the callback and starts the thread.
 */
package com.zenbetor.vitotrol.controller.push;

import android.os.Handler;
import android.os.Looper;

import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;
import com.zenbetor.vitotrol.controller.notifications.CloudNotificationChannels;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactUploader extends Thread {
    public static final String TAG = ContactUploader.class.getSimpleName();

    private final Map<Installation, List<NotificationContact>> results;
    private final PushSessionFactory sessionFactory;
    private final Set<Installation> successfulInstallations;
    private final Handler handler;

    private ContactUploadCallback callback;

    public ContactUploader(Map<Installation, List<NotificationContact>> results, PushSessionFactory factory) {
        this.results = results;
        this.sessionFactory = factory;
        this.successfulInstallations = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        Set<Installation> successful = new HashSet<>();
        // An empty map runs no sessions, yet the callback is still posted with an empty successful
        // set.
        for (Installation installation : results.keySet()) {
            try {
                CloudNotificationChannels session = sessionFactory.createSession();
                session.applyInstallation(installation);
                // The channel is enabled before the devices are set, so an uploaded contact list
                // is never left on a disabled channel.
                session.setEnabled(ChannelType.Push, true);
                session.setDevices(ChannelType.Push, results.get(installation));
                session.saveIfChangedChecked();
                successful.add(installation);
            } catch (Exception e) {
                AppLog.error(TAG, "Fail during uploading push contacts for installation with id:" + installation.getId() + ", cause: " + e.getClass().getSimpleName());
            }
        }

        synchronized (this) {
            this.successfulInstallations.clear();
            this.successfulInstallations.addAll(successful);
        }

        // The callback runs on the main thread only after the successful set has been filled.
        handler.post(() -> notifyCallback());
    }

    public void startUpload(ContactUploadCallback callback) {
        synchronized (this) {
            this.callback = callback;
        }
        // Like any Thread, an uploader can be started only once.
        this.start();
    }

    public synchronized Set<Installation> getSuccessfulInstallations() {
        return successfulInstallations;
    }

    protected void notifyCallback() {
        ContactUploadCallback callback = getCallback();
        if (callback != null) {
            callback.onUploaded(this);
        }
    }

    protected synchronized ContactUploadCallback getCallback() {
        return callback;
    }
}
