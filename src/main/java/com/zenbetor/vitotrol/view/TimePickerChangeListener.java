/*
 * Callback that receives a TimePicker together with its newly selected hour and minute.
 */
package com.zenbetor.vitotrol.view;

public interface TimePickerChangeListener {

	void onTimeChanged(TimePicker picker, int hour, int minute);

}
