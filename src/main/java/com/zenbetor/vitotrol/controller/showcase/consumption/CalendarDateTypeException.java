/*
 * Unchecked exception thrown when a calendar period other than week of year or month is requested.
 */
package com.zenbetor.vitotrol.controller.showcase.consumption;

public class CalendarDateTypeException extends RuntimeException {
    public CalendarDateTypeException() {
        super("CalendarDateType is unknown.");
    }
}
