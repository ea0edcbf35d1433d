/*
 * Leaves afterTextChanged abstract, so the class cannot be instantiated and each subclass must
 * supply it.
 */
package com.zenbetor.vitotrol.activity.login;

import android.text.TextWatcher;

/**
 * A TextWatcher whose subclasses implement only afterTextChanged: the two other callbacks do
 * nothing.
 */
abstract class TextChangeAdapter implements TextWatcher {

    /**
     * The change ranges passed here are ignored.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
