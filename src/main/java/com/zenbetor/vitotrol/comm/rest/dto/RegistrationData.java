/*
 * Request-only holder that gathers the three parts of a registration, each filled by a different
 * toRegistrationData method, into one JSON object. Gson writes each field under its own name, and
 * the class has no getters.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The body of POST /users/register: the new user (filled by UserAccountData.toRegistrationData),
 * the installation and its address (InstallationData.toRegistrationData) and the gateway
 * credentials (SystemData.toRegistrationData).
 */
public class RegistrationData implements Transferable {
    /**
     * An int, so salutation is always sent, as 0 when never set; the profile later returns it as a
     * string that Salutation.fromTitle reads, "1" as male and "0" as female.
     */
    private int salutation;
    private String firstname;
    private String lastname;
    private String email;
    private String password;
    private String locale;
    private String phone;
    private String mobile;

    /**
     * Gateway credentials and name; as with every reference field, one left null is omitted by
     * Gson without serializeNulls.
     */
    private String gatewaySerial;
    private String gatewayPassword;
    private String gatewayName;
    /**
     * Boolean objects rather than primitives, so an unset agreement is left out instead of being
     * sent as false.
     */
    private Boolean advertisementAgreement;
    private Boolean eulaAcceptance;
    private String eulaVersion;
    /**
     * The address can be sent twice, as these top-level fields and as the nested gatewayAddress;
     * each part is written only when its setters were called.
     */
    private String street;
    private String houseNumber;
    private String zip;
    private String city;
    private String country;
    private GatewayAddress gatewayAddress;

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGatewaySerial(String gatewaySerial) {
        this.gatewaySerial = gatewaySerial;
    }

    public void setGatewayPassword(String gatewayPassword) {
        this.gatewayPassword = gatewayPassword;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public void setAdvertisementAgreement(Boolean advertisementAgreement) {
        this.advertisementAgreement = advertisementAgreement;
    }

    public void setEulaAcceptance(Boolean eulaAcceptance) {
        this.eulaAcceptance = eulaAcceptance;
    }

    public void setEulaVersion(String eulaVersion) {
        this.eulaVersion = eulaVersion;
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

    public void setGatewayAddress(GatewayAddress gatewayAddress) {
        this.gatewayAddress = gatewayAddress;
    }
}
