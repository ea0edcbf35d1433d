/*
 * Forwards editor actions from a text field, such as the keyboard's done or next key, to
 * LoginActivity.onEditorAction.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    private final LoginActivity activity;

    private LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(LoginActivity activity) {
        return new LoginEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The activity's boolean is returned unchanged, so the activity alone decides whether the
        // action is consumed or the field's default handling runs.
        return activity.onEditorAction(textView, actionId, keyEvent);
    }
}
