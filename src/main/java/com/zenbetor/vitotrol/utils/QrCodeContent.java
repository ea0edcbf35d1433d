/*
 * Parses a scanned QR code's text into a serial number and a device ID and validates both. A bad
 * input fails with IllegalArgumentException instead of producing a half-filled object.
 */
package com.zenbetor.vitotrol.utils;

import com.zenbetor.vitotrol.modules.validation.Validator;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class QrCodeContent {
    public final String serialNumber;
    public final String deviceId;

    public QrCodeContent(String stringExtra) {
        if (stringExtra == null) {
            throw new IllegalArgumentException("Contents can't be null");
        }

        // StringTokenizer skips empty tokens and nothing after the second token is read, so
        // "A##B#C" gives serial A and device ID B.
        StringTokenizer tokenizer = new StringTokenizer(stringExtra, "#");
        try {
            serialNumber = tokenizer.nextToken();
            deviceId = tokenizer.nextToken();
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException("Code with invalid structure has been scanned, contents: " + stringExtra);
        }

        // Both checks must pass, and the rejection message ends with the whole scanned text.
        boolean infoValid = Validator.isValidSixteenDigitCode(serialNumber) && Validator.hasValidLength(deviceId);

        if (!infoValid) {
            throw new IllegalArgumentException("Scanned serial number / device ID has invalid length"+ stringExtra);
        }
    }
}
