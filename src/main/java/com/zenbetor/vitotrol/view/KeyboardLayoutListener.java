/*
 * Links global layout passes of a view tree to KeyboardVisibilityDetector. Each pass calls
 * checkKeyboard, which compares the content height with the last recorded one.
 */
package com.zenbetor.vitotrol.view;

import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final KeyboardVisibilityDetector owner;

    private KeyboardLayoutListener(KeyboardVisibilityDetector owner) {
        this.owner = owner;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(KeyboardVisibilityDetector owner) {
        return new KeyboardLayoutListener(owner);
    }

    @Override
    public void onGlobalLayout() {
        owner.checkKeyboard();
    }

}
