/*
 * Update timing with its numeric value; fromValue returns now only for 1, and at night for
 * anything else, including 0 or 3.
 */
package com.zenbetor.vitotrol.controller.vitocomupdate;

public enum UpdateTiming {
    UPDATE_VITOCOM_NOW(1),
    UPDATE_VITOCOM_AT_NIGHT(2);

    private int value;

    UpdateTiming(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UpdateTiming fromValue(int value) {
        return value == UPDATE_VITOCOM_NOW.value ? UPDATE_VITOCOM_NOW : UPDATE_VITOCOM_AT_NIGHT;
    }
}
