/*
 * Represents a time of day as an hour and a minute without a date, used for the start and end of
 * time program entries. Values are made from a Calendar, from two numbers, or by parsing the
 * four-digit compact form, and are printed as "HH:MM" or "HHMM". Midnight has two readings: as a
 * start it is 00:00, but as an interval end it is treated as 24:00 by toEndOfDay, and
 * compareAsEndOfDay and isBefore rely on this. Hour and minute are not range-checked, so 24:00 can
 * exist.
 */
package com.zenbetor.vitotrol.controller.data.timeprogram;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

public final class TimeOfDay implements Serializable, Cloneable {

    private int hour = 0;
    private int minute = 0;

    /**
     * Never throws here, because it delegates to copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public static TimeOfDay fromCalendar(Calendar calendar) {
        return new TimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static TimeOfDay of(int hour, int minute) {
        return new TimeOfDay(hour, minute);
    }

    /**
     * Expects the compact form written by toCompactString: two hour digits, and the rest as
     * minutes. "0730" gives 07:30; a shorter string throws StringIndexOutOfBoundsException and
     * non-digits throw NumberFormatException.
     */
    public static TimeOfDay parse(String time) {
        return new TimeOfDay(Integer.parseInt(time.substring(0, 2)),
                Integer.parseInt(time.substring(2)));
    }

    TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Only 00:00 is changed, to 24:00; any other time returns this same instance.
     */
    public TimeOfDay toEndOfDay() {
        if (isMidnight()) {
            return new TimeOfDay(24, 0);
        } else {
            return this;
        }
    }

    public boolean isMidnight() {
        return hour == 0 && minute == 0;
    }

    /**
     * Carries at most one hour and wraps the hour at 24: 23:50 plus 15 gives minute 65, then 05
     * with hour 0, so 00:05.
     */
    public TimeOfDay plusMinutes(int minutesToAdd) {
        TimeOfDay result = new TimeOfDay(hour, minute + minutesToAdd);
        if (result.minute >= 60) {
            result.minute %= 60;
            result.hour = (result.hour + 1) % 24;
        }

        return result;
    }

    /**
     * Midnight on this side is read as 24:00, so 00:00 is not before 23:00.
     */
    public boolean isBefore(TimeOfDay timeOfDay) {
        return compareAsEndOfDay(timeOfDay) < 0;
    }

    public TimeOfDay copy() {
        return new TimeOfDay(hour, minute);
    }

    /**
     * Five characters, the same width as the "HH:MM" output of toString.
     */
    public static String placeholderText() {
        return "––:––";
    }

    @Override
    public String toString() {
        return String.format(Locale.US,"%02d:%02d", hour, minute);
    }

    public String toCompactString() {
        return String.format(Locale.US,"%02d%02d", hour, minute);
    }

    // midnight on this side counts as 24:00
    public int compareAsEndOfDay(TimeOfDay other) {
        TimeOfDay thisEndOfDay = toEndOfDay();
        // Encodes each time as hour*100+minute: 00:00 against 23:30 compares 2400 with 2330 and
        // gives a positive result.
        return Integer.valueOf(thisEndOfDay.hour * 100 + thisEndOfDay.minute)
                .compareTo(other.hour * 100 + other.minute);
    }

    /**
     * Uses the same two fields as equals, so equal times hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + hour;
        result = prime * result + minute;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TimeOfDay other = (TimeOfDay) obj;
        if (hour != other.hour) {
            return false;
        }
        if (minute != other.minute) {
            return false;
        }
        return true;
    }
}
