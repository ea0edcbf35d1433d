/*
 * Shows queued dialog fragments one at a time on an attached activity, each after a half-second
 * delay. attach must run first to store the activity for the shared instance. enqueue adds a
 * dialog not already pending and schedules a show attempt. An attempt takes the next dialog only
 * when the activity is visible and no dialog is marked showing. onDismiss clears that mark and
 * schedules the next attempt, so each dismissal moves the queue forward.
 */
package com.zenbetor.vitotrol.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Handler;

import com.zenbetor.vitotrol.activity.BoundActivity;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DialogDisplayController implements DialogInterface.OnDismissListener {
    /**
     * Delay between dialog shows.
     */
    private static final int DIALOG_SHOW_DELAY = 500;
    /**
     * Built with the no-argument constructor, so delayed shows run on the looper of the thread
     * that creates the shared instance.
     */
    private Handler handler = new Handler();
    private Queue<DialogFragment> pendingDialogs = new ConcurrentLinkedQueue<DialogFragment>();
    /**
     * Set when a dialog is handed to FragmentNavigator and cleared only by onDismiss; while set,
     * attempts leave the queue untouched.
     */
    private boolean showing = false;
    private BoundActivity activity;

    DialogDisplayController() {
        // Hidden constructor
    }

    public static DialogDisplayController getInstance() {
        return DialogControllerHolder.instance;
    }

    public static DialogDisplayController attach(Activity activity) {
        if (!(activity instanceof BoundActivity) || !(activity instanceof DialogInterface.OnDismissListener)) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName() +
                    " should extend AbstractBoundActivity and DialogInterface.OnDismissListener");
        }
        getInstance().activity = (BoundActivity)activity;
        return getInstance();
    }

    /**
     * Enqueue a dialog and show after a delay. Same dialog can be enqueued only once.
     *
     * @param dialog Dialog to enqueue and later to show
     */
    public void enqueue(DialogFragment dialog) {
        // The duplicate check uses the queue's contains, so a dialog already pending is not queued
        // or scheduled twice.
        if (!pendingDialogs.contains(dialog)) {
            pendingDialogs.add(dialog);
            scheduleShow();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        scheduleShow();
    }

    /**
     * Launch delayed show
     */
    public void scheduleShow() {
        handler.postDelayed(this::showNextDialog, DIALOG_SHOW_DELAY);
    }

    /**
     * Show next dialog.
     */
    final void showNextDialog() {
        if (activity == null) {
            throw new IllegalStateException("Activity is null! Please initialize DialogDisplayController "
                    + "by call with() method");
        }
        // When the activity is hidden, the dialog stays queued and is tried again only when
        // another scheduleShow runs.
        if (isActivityReady() && !showing) {
            DialogFragment dialog = pendingDialogs.poll();
            if (dialog != null) {
                try {
                    showing = true;
                    FragmentNavigator.of(activity).showDialog(dialog);
                } catch (IllegalStateException e) {
                    throw new IllegalStateException("Failed to show a dialog: " + dialog, e);
                }
            }
        }
    }

    private boolean isActivityReady() {
        return activity != null && activity.isVisible();
    }
}
