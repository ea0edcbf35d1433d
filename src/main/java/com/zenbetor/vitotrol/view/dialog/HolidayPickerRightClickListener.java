package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Forwards a click on the holiday date picker's right button to its onSaveClicked method; the
 * private constructor makes create the only way to get one.
 */
final class HolidayPickerRightClickListener implements View.OnClickListener {
	private final HolidayDatePickerDialogFragment fragment;
	
	private HolidayPickerRightClickListener(HolidayDatePickerDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(HolidayDatePickerDialogFragment fragment) {
		return new HolidayPickerRightClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.onSaveClicked(v);
	}
}
