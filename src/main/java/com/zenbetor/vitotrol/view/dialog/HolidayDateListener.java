/*
 * Callback for a holiday date dialog: one method receives the departure date and the other the
 * arrival date, each together with the dialog.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.DialogFragment;

import java.util.Calendar;

public interface HolidayDateListener {
	public void onDepartureDateSet(final DialogFragment dialog, final Calendar date);
	public void onArrivalDateSet(final DialogFragment dialog, final Calendar date);
}
