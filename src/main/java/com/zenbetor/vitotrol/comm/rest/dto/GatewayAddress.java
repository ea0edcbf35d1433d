/*
 * Request-only value holder: setters fill the private fields, which Gson writes under their own
 * names inside the "gatewayAddress" member of RegistrationData.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The installation address nested in RegistrationData ("gatewayAddress").
 */
public class GatewayAddress implements Transferable {
    /**
     * Any field left null is left out of the written JSON.
     */
    private String street;
    private String houseNumber;
    private String zip;
    private String city;
    private String country;

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
