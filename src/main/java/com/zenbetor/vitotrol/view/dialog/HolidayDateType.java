package com.zenbetor.vitotrol.view.dialog;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Names the two holiday dates a picker can set, each bound to the string resource used as its
 * title.
 */
public enum HolidayDateType {
	HOLIDAY_DATE_DEPARTURE(R.string.VacationProgram_departureDay_title),
	HOLIDAY_DATE_ARRIVAL(R.string.VacationProgram_arrivalDay_title);

	int titleId;

	HolidayDateType(int titleId) {
		this.titleId = titleId;
	}
}
