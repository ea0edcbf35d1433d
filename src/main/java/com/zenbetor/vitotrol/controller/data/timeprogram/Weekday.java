/*
 * Lists the days of the week, Monday first, each with a three-letter code, its java.util.Calendar
 * day constant and a label resource. The two lookups map a Calendar day number or a code back to a
 * constant and fall back to MONDAY when nothing matches.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.Calendar;

public enum Weekday {
    MONDAY("MON", Calendar.MONDAY, R.string.Monday),
    TUESDAY("TUE", Calendar.TUESDAY, R.string.Tuesday),
    WEDNESDAY("WED", Calendar.WEDNESDAY, R.string.Wednesday),
    THURSDAY("THU", Calendar.THURSDAY, R.string.Thursday),
    FRIDAY("FRI", Calendar.FRIDAY, R.string.Friday),
    SATURDAY("SAT", Calendar.SATURDAY, R.string.Saturday),
    SUNDAY("SUN", Calendar.SUNDAY, R.string.Sunday);

    private String code;
    private int calendarDay;
    private int labelResId;

    Weekday(String code, int calendarDay, int labelResId) {
        this.code = code;
        this.calendarDay = calendarDay;
        this.labelResId = labelResId;
    }

    public String getCode() {
        return code;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Calendar.SUNDAY, whose value is 1, gives SUNDAY; any value outside the Calendar day
     * constants gives MONDAY.
     */
    public static Weekday fromCalendarDay(int calendarDay) {
        for (Weekday day : values()) {
            if (day.calendarDay == calendarDay) {
                return day;
            }
        }
        return MONDAY;
    }

    /**
     * Case-sensitive: "SUN" gives SUNDAY, while "sun" or null gives MONDAY.
     */
    public static Weekday fromCode(String code) {
        for (Weekday day : values()) {
            if (day.code.equals(code)) {
                return day;
            }
        }
        return MONDAY;
    }
}
