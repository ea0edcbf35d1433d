/*
 * Forwards focus changes of the address field to the fragment's onAddressFocusChanged. It keeps
 * one fragment reference, and the fragment installs it on its address edit text when the view is
 * set up.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

final class AddressFocusListener implements View.OnFocusChangeListener {
    private final NotificationContactFragment fragment;

    private AddressFocusListener(NotificationContactFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(NotificationContactFragment fragment) {
        return new AddressFocusListener(fragment);
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        fragment.onAddressFocusChanged(view, hasFocus);
    }
}
