/*
 * validate tells the listener that checking began, sends the entered address as an AddressRequest,
 * and in whichever Retrofit callback runs, builds Android Address objects and calls
 * onAddressesResolved. Suggestions are converted in the order the service gives them. Each one is
 * also compared with the entered fields to set the verified flag.
 */
package com.zenbetor.vitotrol.controller.geovalidation;

import android.location.Address;

import com.zenbetor.vitotrol.controller.geovalidation.rest.GeovalidationClient;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressDataResponse;
import com.zenbetor.vitotrol.controller.geovalidation.rest.dto.AddressRequest;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checks an installation address with the address-validation service (GeovalidationClient) and
 * hands the suggestions to the listener, the entered address last. The address counts as
 * verified when one suggestion is the entered address itself. When the service cannot be asked,
 * only the entered address is handed on, unverified, so the user can confirm it.
 */
public class AddressValidator {
    private static final String TAG = AddressValidator.class.getSimpleName();

    private final ValidationListener listener;
    /**
     * Created per validator, so each AddressValidator has its own client.
     */
    private final GeovalidationClient client = new GeovalidationClient();

    public AddressValidator(ValidationListener listener) {
        this.listener = listener;
    }

    public void validate(final InstallationData installationData) {
        // Called before the request is sent, so the listener can show progress ahead of either
        // callback.
        listener.onValidationStarted();
        client.getApi().validateAddress(AddressRequest.fromInstallation(installationData), new Callback<AddressDataResponse>() {
            @Override
            public void success(AddressDataResponse response, Response rawResponse) {
                List<Address> addresses = new ArrayList<>();
                boolean verified = false;
                // Each level may be missing; any null leaves only the entered address in the list.
                if (response != null && response.getAddresses() != null && response.getAddresses().getItem() != null) {
                    for (AddressDataResponse.AddressItem item : response.getAddresses().getItem()) {
                        addresses.add(toAddress(item));
                        // The |= keeps a match once found, and the loop still converts every item,
                        // so verified is true if any one item matches.
                        verified |= isEnteredAddress(item, installationData);
                    }
                }
                // Always appended last, even when a suggestion equals it, so the list handed on is
                // never empty.
                addresses.add(toAddress(installationData));
                listener.onAddressesResolved(addresses, verified);
            }

            @Override
            public void failure(RetrofitError error) {
                AppLog.error(TAG, "Address validation failed: " + error.getMessage());
                List<Address> addresses = new ArrayList<>();
                addresses.add(toAddress(installationData));
                // A failed call gives the same shape as an answer with no suggestions: one entry,
                // unverified.
                listener.onAddressesResolved(addresses, false);
            }
        });
    }

    private static Address toAddress(AddressDataResponse.AddressItem item) {
        // Both overloads use the same locale from LocaleUtils, so suggestions and the entered
        // address are built alike.
        Address address = new Address(LocaleUtils.getSupportedLocale());
        address.setThoroughfare(item.getAdrstreet());
        address.setSubThoroughfare(item.getAdrhno());
        address.setPostalCode(item.getAdrzip());
        address.setLocality(item.getAdrcity());
        address.setCountryCode(item.getAdrcountryiso());
        address.setCountryName(item.getAdrcountry());
        if (item.getPoint() != null) {
            // Without a point neither coordinate is set, so Address.hasLatitude and hasLongitude
            // stay false.
            address.setLongitude(item.getPoint().getX());
            address.setLatitude(item.getPoint().getY());
        }
        return address;
    }

    /**
     * Sets no coordinates, only the text fields of the entered address.
     */
    private static Address toAddress(InstallationData data) {
        Address address = new Address(LocaleUtils.getSupportedLocale());
        address.setThoroughfare(data.getStreet());
        address.setSubThoroughfare(data.getHouseNumber());
        address.setPostalCode(data.getPostcode());
        address.setLocality(data.getTown());
        address.setCountryCode(data.getCountryCode());
        address.setCountryName(data.getCountry());
        return address;
    }

    /**
     * City and country name are not compared; street, house number, postcode and ISO country code
     * must all match.
     */
    private static boolean isEnteredAddress(AddressDataResponse.AddressItem item, InstallationData data) {
        return same(item.getAdrstreet(), data.getStreet())
                && same(item.getAdrhno(), data.getHouseNumber())
                && same(item.getAdrzip(), data.getPostcode())
                && same(item.getAdrcountryiso(), data.getCountryCode());
    }

    private static boolean same(String a, String b) {
        // Trimmed and case-blind, so " ab " and "AB" are the same; a null on either side never
        // matches, not even two nulls.
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }
}
