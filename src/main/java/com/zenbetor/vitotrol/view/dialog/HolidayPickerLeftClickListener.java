package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

/**
 * Forwards a click on the holiday date picker's left button to its onCancelClicked method; the
 * private constructor makes create the only way to get one.
 */
final class HolidayPickerLeftClickListener implements View.OnClickListener {
	private final HolidayDatePickerDialogFragment fragment;
	
	private HolidayPickerLeftClickListener(HolidayDatePickerDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(HolidayDatePickerDialogFragment fragment) {
		return new HolidayPickerLeftClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.onCancelClicked(v);
	}
}
