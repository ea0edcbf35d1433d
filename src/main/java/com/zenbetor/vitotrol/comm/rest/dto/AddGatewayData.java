/*
 * Request body for adding a gateway. It has setters only; Gson reads the private fields by
 * reflection and writes each under its field name.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The body of POST /gateways: a new installation (gateway credentials, name, address, position)
 * for the owner with ownerId. Filled by InstallationData/SystemData.toAddGatewayData.
 */
public class AddGatewayData implements Transferable {
    /**
     * Primitive floats, so latitude and longitude are always sent, as 0.0 when never set.
     */
    private float latitude;
    private float longitude;
    /**
     * String fields left null are omitted from the JSON by a Gson built without serializeNulls, as
     * the converter's is.
     */
    private String name;
    private String street;
    private String houseNumber;
    private String zip;
    private String city;
    private String country;
    private String gatewaySerial;
    private String gatewayPassword;
    private String ownerId;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public void setGatewaySerial(String gatewaySerial) {
        this.gatewaySerial = gatewaySerial;
    }

    public void setGatewayPassword(String gatewayPassword) {
        this.gatewayPassword = gatewayPassword;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
