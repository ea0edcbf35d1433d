/*
 * Static checks on a security code string; both return false for null.
 */
package com.zenbetor.vitotrol.modules.validation;

public class Validator {
    public static boolean isValidSixteenDigitCode(String securityCode) {
        // Requires exactly 16 ASCII digits, because matches tests the whole string. hasValidLength
        // checks only the length.
        return securityCode != null && securityCode.matches("[0-9]{16}");
    }

    public static boolean hasValidLength(String securityCode) {
        return securityCode != null && securityCode.length() == 16;
    }

}
