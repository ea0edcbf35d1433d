/*
 * Callbacks from KeyboardVisibilityDetector when the content height shows that the keyboard opened
 * or closed.
 */
package com.zenbetor.vitotrol.view;

public interface KeyboardVisibilityListener {

    void onKeyboardShown();

    void onKeyboardHidden();

}
