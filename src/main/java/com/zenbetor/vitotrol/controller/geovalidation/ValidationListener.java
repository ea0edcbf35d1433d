/*
 * The address list handed to onAddressesResolved always holds at least one entry.
 */
package com.zenbetor.vitotrol.controller.geovalidation;

import android.location.Address;

import java.util.List;

/**
 * Receives the address check of AddressValidator: onValidationStarted when the check starts (the
 * screens show their progress dialog), then onAddressesResolved with the suggested addresses, the
 * entered one last, and whether the entered address was confirmed as it is.
 */
public interface ValidationListener {
    void onValidationStarted();

    /**
     * verified is false whenever the service could not be reached.
     */
    void onAddressesResolved(List<Address> addresses, boolean verified);
}
