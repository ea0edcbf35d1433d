/*
 * Holds the address part of an outgoing request, and Gson writes each field under its
 * SerializedName key. The Gson that GeovalidationClient builds does not enable null serialization,
 * so any field left unset is left out of the JSON.
 */
package com.zenbetor.vitotrol.controller.geovalidation.rest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class AddressFields {

    @Expose
    @SerializedName("ADRSTREET")
    private String street;

    @Expose
    @SerializedName("ADRHNO")
    private String houseNumber;

    @Expose
    @SerializedName("ADRZIP")
    private String zip;

    @Expose
    @SerializedName("ADRCOUNTRY")
    private String country;

    @Expose
    @SerializedName("ADRCOUNTRYISO")
    private String countryIso;

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }
}
