/*
 * Callback told which counter to reset, along with the dialog that asked so the callback can close
 * it.
 */
package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;

public interface WorkingHoursResetListener {
    void onResetConfirmed(WorkingHoursResetDialogFragment dialog, WorkingHoursCounter type);
}
