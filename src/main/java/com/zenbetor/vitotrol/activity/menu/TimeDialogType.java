/*
 * Pairs each time-phase picker with its title string and a flag, endTime, that is true only for
 * the end-time picker.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.plus.app.R;

public enum TimeDialogType {
    DIALOG_TYPE_BEGINNING_TIME(R.string.TimeProgram_edit_from, false),
    DIALOG_TYPE_END_TIME(R.string.TimeProgram_edit_to, true);

    TimeDialogType(int id, boolean endTime) {
        this.titleResId = id;
        this.endTime = endTime;
    }
    int titleResId;
    boolean endTime;
}
