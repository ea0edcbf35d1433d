/*
 * One shared, stateless editor action listener that passes every action to the fragment's static
 * onEditorDone. Because it needs no fragment reference, any address field can use it.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorDoneListener implements TextView.OnEditorActionListener {
    private final static EditorDoneListener INSTANCE = new EditorDoneListener();

    private EditorDoneListener() {
        // singleton
    }

    public static TextView.OnEditorActionListener getInstance() {
        return INSTANCE;
    }

    @Override public boolean onEditorAction(TextView text, int id, KeyEvent event) {
        return NotificationContactFragment.onEditorDone(text, id, event);
    }
}
