/*
 * Pairs a start and end date; completeness only checks for nulls, while validity is delegated to
 * UiHelper for both ends.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Date;

public class DateRange {
	public Date start;
	public Date end;

	public DateRange() {
		start = null;
		end = null;
	}
	
	public boolean isIncomplete() {
		return ( (start == null) || (end ==null) );
	}

    public boolean isValid() {
        return UiHelper.isValidDate(end) && UiHelper.isValidDate(start);
    }
}
