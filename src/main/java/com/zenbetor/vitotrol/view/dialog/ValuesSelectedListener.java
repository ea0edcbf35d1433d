/*
 * Receives the boolean values chosen in a dialog for a given weekday, together with the dialog
 * itself.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;

import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;

public interface ValuesSelectedListener {
    void onValuesSelected(DialogFragment dialogFragment, Weekday weekday, boolean[] values);
}
