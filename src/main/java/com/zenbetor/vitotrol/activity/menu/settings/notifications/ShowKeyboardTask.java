/*
 * Runnable that the contact fragment posts to its address view, so the keyboard is requested
 * later. run passes the stored manager and view to NotificationContactFragment.showSoftInput.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    private final InputMethodManager manager;
    private final View view;

    private ShowKeyboardTask(InputMethodManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

    public static Runnable create(InputMethodManager manager, View view) {
        return new ShowKeyboardTask(manager, view);
    }

    @Override public void run() {
        NotificationContactFragment.showSoftInput(manager, view);
    }
}
