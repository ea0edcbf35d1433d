package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.controller.account.Salutation;

/**
 * The user profile returned by a login: first name, last name, e-mail address and salutation
 * on top of StateFlags.
 */
public interface ValueEntry extends StateFlags {
    public String getFirstName();
    public String getLastName();
    public String getEmail();
    Salutation getSalutation();
}
