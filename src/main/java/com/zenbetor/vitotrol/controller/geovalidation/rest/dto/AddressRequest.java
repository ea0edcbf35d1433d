/*
 * Wraps the address fields under one ADDRESS key as the body of the address-check POST.
 * fromInstallation builds it from registration data.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.modules.registration.InstallationData;

public class AddressRequest {

    @Expose
    @SerializedName("ADDRESS")
    private AddressFields address;


    public void setAddress(AddressFields address) {
        this.address = address;
    }

    /**
     * The installation's country code fills both the country field and the ISO country field. A
     * null from any getter leaves that key out of the serialized body.
     */
    public static AddressRequest fromInstallation(InstallationData installationData) {
        AddressRequest adRequest = new AddressRequest();
        AddressFields addressFields = new AddressFields();
        addressFields.setCountry(installationData.getCountryCode());
        addressFields.setCountryIso(installationData.getCountryCode());
        addressFields.setHouseNumber(installationData.getHouseNumber());
        addressFields.setStreet(installationData.getStreet());
        addressFields.setZip(installationData.getPostcode());
        adRequest.setAddress(addressFields);
        return adRequest;
    }

}
