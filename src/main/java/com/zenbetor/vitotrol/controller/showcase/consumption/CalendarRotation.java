/*
 * Rotates a fixed-length yearly series so that it lines up with a calendar date. rotateByPeriod
 * turns the date's week of year or its 1-based month into a count n, and rotateSeries moves the
 * last n values to the front. It then repeats the new first value at the end, so the result is
 * always one element longer than the input. weekOfYear feeds the week case and maps a December
 * date that falls in week 1 to week 53.
 */
package com.zenbetor.vitotrol.controller.showcase.consumption;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarRotation {
    /**
     * Example: s={a,b,c,d}, n=1 gives x={d}, y={a,b,c}, r={d,a,b,c,d}. If n equals s.length, r is
     * s followed by s[0]. If n is larger than s.length, the series is left unrotated and its extra
     * last slot is then overwritten with s[0]. A negative n makes copyOfRange throw.
     */
    private static float[] rotateSeries(float[] s, int n) {
        float[] r;
        if (n > s.length) {
            r = Arrays.copyOf(s, s.length+1);
        } else {
            float[] x = Arrays.copyOfRange(s, s.length - n, s.length);
            float[] y = Arrays.copyOfRange(s, 0, s.length - n);
            r = new float[x.length + y.length + 1];
            for (int i = 0; i < r.length - 1; i++) {
                r[i] = i < x.length ? x[i] : y[i - x.length];
            }
        }
        r[r.length-1] = r[0];
        return r;
    }


    public static float[] rotateByPeriod(Calendar cal, int period, float[] s) {
        int n;
        // Any period that is not WEEK_OF_YEAR or MONTH throws, including other Calendar field
        // constants.
        switch (period) {
            default:
                throw new CalendarDateTypeException();
            case Calendar.WEEK_OF_YEAR:
                n = weekOfYear(cal);
                break;
            case Calendar.MONTH:
                // Calendar.MONTH is 0-based, so March (2) gives n=3.
                n = cal.get(Calendar.MONTH) + 1;
                break;
        }

        return rotateSeries(s, n);
    }

    public static float[] rotateFromNow(int period, float[] s) {
        return rotateByPeriod(new GregorianCalendar(), period, s);
    }

    public static int weekOfYear(Calendar cal) {
        int week;

        week = cal.get(Calendar.WEEK_OF_YEAR);

        if (week == 1 && cal.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // the last days of December may already count as week 1 of the next year
            week += 52;
        }
        return week;
    }
}
