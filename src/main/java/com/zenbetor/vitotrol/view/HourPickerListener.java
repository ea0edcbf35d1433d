/*
 * Turns a value change in the hour NumberPicker into a call to the owning TimePicker's
 * handleHourChange with the old and new values. The NumberPicker argument itself is not used.
 */
package com.zenbetor.vitotrol.view;

import android.widget.NumberPicker;

final class HourPickerListener implements NumberPicker.OnValueChangeListener {

	private final TimePicker picker;

	private HourPickerListener(TimePicker picker) {
		this.picker = picker;
	}

	public static NumberPicker.OnValueChangeListener create(TimePicker picker) {
		return new HourPickerListener(picker);
	}

	@Override
	public void onValueChange(final NumberPicker picker, final int oldVal,
                              final int newVal) {
		this.picker.handleHourChange(oldVal, newVal);
	}

}
