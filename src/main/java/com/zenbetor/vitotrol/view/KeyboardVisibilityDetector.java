/*
 * Infers whether the soft keyboard is open from changes in the height of the activity's content
 * view. The constructor finds android.R.id.content, records its height and registers a
 * KeyboardLayoutListener, so every global layout calls checkKeyboard. A shrink of more than 100
 * pixels is reported as shown and a growth as hidden, and only to a listener given through
 * setListener.
 */
package com.zenbetor.vitotrol.view;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

public class KeyboardVisibilityDetector {

    private View contentView;

    private KeyboardVisibilityListener listener;

    private int lastHeight = 0;
    private boolean keyboardOpen = false;

    public KeyboardVisibilityDetector(Activity activity) {
        contentView = ButterKnife.findById(
                activity.getWindow().getDecorView(),
                android.R.id.content
        );
        // The height is usually 0 before the first layout; checkKeyboard treats 0 as unmeasured
        // and only records the next height.
        lastHeight = contentView.getHeight();
        registerLayoutListener();
    }

    /**
     * Each call adds one more listener; the constructor already calls this once, so another call
     * makes checkKeyboard run twice per layout.
     */
    public void registerLayoutListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                KeyboardLayoutListener.create(this)
        );
    }

    final void checkKeyboard() {
        int newHeight = contentView.getHeight();
        if (lastHeight == 0) {
            lastHeight = newHeight;
            return;
        }
        if (isHeightChanged(newHeight)) {
            // For example, a drop from 1800 to 1000 is 800 pixels, above the threshold, so it
            // counts as the keyboard opening.
            if (lastHeight > newHeight) {
                notifyKeyboardShown(newHeight);
            } else {
                notifyKeyboardHidden(newHeight);
            }
        }
    }

    private void notifyKeyboardShown(int newHeight) {
        // After the first layout, lastHeight moves only when a listener is set and the state flips,
        // so each transition is reported once.
        if (listener != null && !keyboardOpen) {
            lastHeight = newHeight;
            listener.onKeyboardShown();
            keyboardOpen = true;
        }
    }

    private void notifyKeyboardHidden(int newHeight) {
        if (listener != null && keyboardOpen) {
            lastHeight = newHeight;
            listener.onKeyboardHidden();
            keyboardOpen = false;
        }
    }

    public void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private boolean isHeightChanged(int newHeight) {
        return Math.abs(lastHeight - newHeight) > 100;
    }

}
