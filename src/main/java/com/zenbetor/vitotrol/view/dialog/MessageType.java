/*
 * Message severities, each mapped to the dialog theme used to display it.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.plus.app.R;

public enum MessageType {
    /**
     * ALERT and WARNING share the same theme; only ERROR uses a different one.
     */
    TYPE_ALERT(R.style.WarningMessagesDialogTheme),
    TYPE_WARNING(R.style.WarningMessagesDialogTheme),
    TYPE_ERROR(R.style.ErrorMessagesDialogTheme);
    int themeId;

    MessageType(int themeId) {
        this.themeId = themeId;
    }
}
