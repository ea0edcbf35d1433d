/*
 * Two modes for a PIN dialog: setting a new PIN or validating an entered one.
 */
package com.zenbetor.vitotrol.view.dialog;

public enum PinDialogMode {
    SetPIN,
    ValidatePIN
}
