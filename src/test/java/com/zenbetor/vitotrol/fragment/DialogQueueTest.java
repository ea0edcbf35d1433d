/*
 * Drives the dialog controller's queue through a small host activity under Robolectric. Tests
 * enqueue warning dialogs on the controller attached to the launched screen, advance the main
 * looper so a scheduled show can run, and read back whichever fragment sits under the controller's
 * tag. The host sends every dismiss back to the controller, and on each resume it re-attaches and
 * schedules a show. The queue state therefore lives in the controller instance that both the host
 * and the tests reach through attach and getInstance. The second test takes the screen through
 * pause, stop and saved state before enqueueing, then brings it back to resumed.
 */
package com.zenbetor.vitotrol.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.view.dialog.DialogHost;
import com.zenbetor.vitotrol.view.dialog.MessageType;
import com.zenbetor.vitotrol.view.dialog.WarningDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * DialogDisplayController's queue, the way the home screen uses it: warning dialogs are enqueued,
 * the screen hands each dismiss back to the controller and asks for the next one on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

    /** Does with the queue what HomeActivity does. */
    public static class QueueHost extends DialogHost {
        /**
         * Re-attaching on every resume points the controller at this activity again and asks it to
         * show the next queued dialog; the second test relies on this to see the held dialog after
         * returning.
         */
        @Override protected void onResume() {
            super.onResume();
            DialogDisplayController.attach(this).scheduleShow();
        }

        /**
         * Without this forwarding the controller would not learn that the shown dialog closed, and
         * the error dialog would never take its place.
         */
        @Override public void onDismiss(DialogInterface dialog) {
            DialogDisplayController.getInstance().onDismiss(dialog);
        }
    }

    @Rule public final AppHost host = new AppHost();
    private ActivityController<QueueHost> screen;

    @Before public void start() throws Exception {
        screen = AppHost.launch(QueueHost.class, null);
    }

    /**
     * Idling the main looper for 500 ms runs any delayed show posted there; a null result means no
     * fragment exists under the tag, which is how an empty queue shows.
     */
    private DialogFragment shownAfterDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (DialogFragment) screen.get().getFragmentManager().findFragmentByTag("TAG_DialogFragment");
    }

    private static void dismiss(DialogFragment dialog) {
        // AppHost.idle lets the dismissal and the forwarded onDismiss run before the next lookup.
        dialog.dismiss();
        AppHost.idle();
    }

    @Test public void showsOneDialogAtATimeAndEachOnlyOnce() {
        WarningDialogFragment warning = WarningDialogFragment.newInstance(MessageType.TYPE_WARNING);
        WarningDialogFragment error = WarningDialogFragment.newInstance(MessageType.TYPE_ERROR);
        DialogDisplayController queue = DialogDisplayController.attach(screen.get());
        queue.enqueue(warning);
        queue.enqueue(error);
        // The same instance is enqueued twice; the last assertion expects it to be shown only
        // once.
        queue.enqueue(warning);

        assertSame(warning, shownAfterDelay());
        // A second wait while the first dialog is open must leave it in place rather than swap in
        // the error dialog.
        assertSame("the second waits until the first is closed", warning, shownAfterDelay());
        dismiss(warning);
        assertSame(error, shownAfterDelay());
        dismiss(error);
        assertNull("a dialog enqueued twice is shown once", shownAfterDelay());
    }

    @Test public void keepsDialogsWhileTheScreenIsAwayAndShowsThemOnReturn() {
        // State is saved before enqueueing, and the dialog is expected to wait instead of being
        // shown.
        screen.pause().stop().saveInstanceState(new Bundle());
        WarningDialogFragment warning = WarningDialogFragment.newInstance(MessageType.TYPE_WARNING);
        DialogDisplayController.attach(screen.get()).enqueue(warning);
        assertNull(shownAfterDelay());

        screen.restart().start().resume().postResume();
        assertSame(warning, shownAfterDelay());
    }
}
