/*
 * Read-only holder: the getters return exactly what Gson put in the fields, and null for any
 * member the profile lacks.
 */
package com.zenbetor.vitotrol.comm.rest.dto;

import com.zenbetor.vitotrol.comm.data.Transferable;

/**
 * The user profile of GET /users/me (and the answer of PUT /users/{id}). Gson fills the fields by
 * their names; UserProfileMapper turns it into a UserAccount.
 */
public class UserData implements Transferable {
    /**
     * A Long object, so a profile without an id gives null rather than 0.
     */
    private Long id;
    /**
     * Kept as the raw string code; Salutation.fromTitle maps "1" and "0" and treats anything else,
     * null included, as no salutation.
     */
    private String salutation;
    private String firstname;
    private String lastname;
    private String locale;
    private String email;
    private String phone;
    private String mobile;
    private String fax;
    private String country;

    public Long getId() {
        return id;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLocale() {
        return locale;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFax() {
        return fax;
    }

    public String getCountry() {
        return country;
    }
}
