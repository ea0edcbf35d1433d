/*
 * Parses server timestamps of the form yyyy-MM-dd'T'HH:mm:ss, read as UTC. It returns null for
 * null input or when no format matches, and logs each attempt.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.LocaleUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DateParser {

    private static final String TAG = DateParser.class.getSimpleName();

    private DateParser() {
        // Avoid instantiation.
    }

    public static Date parse(String dateString) {
        if (dateString != null) {

            // The map and its SimpleDateFormat are built fresh on each call, so no formatter is
            // shared between threads. To accept another layout, add another entry here.
            Map<String, DateFormat> formats = new HashMap<>();
            formats.put("yyyy-MM-dd'T'HH:mm:ss", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleUtils.getSupportedLocale()));

            // Tries each format in the map's iteration order and returns the first result that
            // parses.
            for (String formatString : formats.keySet()) {
                DateFormat format = formats.get(formatString);

                // The text carries no zone, so it is read as UTC rather than the device's zone.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));

                try {
                    // DateFormat.parse starts at the beginning and need not use the whole text, so
                    // trailing characters after the seconds are ignored.
                    Date result = format.parse(dateString);

                    AppLog.info(TAG, "Successfully parsed date: " + dateString + " with format: " + formatString + ", parsed date: " + result + " current date: " + new Date());
                    return result;
                } catch (ParseException e) {
                    AppLog.warn(TAG, "Failed to parse date: " + dateString + " with format: " + formatString + "" +
                            ", error message: " + e.getMessage());
                }
            }
        }

        return null;
    }
}
