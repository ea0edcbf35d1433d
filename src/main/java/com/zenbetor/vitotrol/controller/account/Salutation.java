/*
 * Maps account salutations to their display text and reads the profile's code into a constant.
 */
package com.zenbetor.vitotrol.controller.account;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Salutation of a user account. The ordinal is stored in the UserAccount table, so the order of
 * the constants must stay as it is.
 */
public enum Salutation {
    /**
     * Ordinals are 0 for none, 1 for female and 2 for male, a separate coding from the profile
     * codes fromTitle reads.
     */
    SALUTATION_NONE(R.string.Salutation_none),
    SALUTATION_FEMALE(R.string.Salutation_female),
    SALUTATION_MALE(R.string.Salutation_male);

    private final int label;

    Salutation(int label) {
        this.label = label;
    }

    /**
     * String resource id of the salutation's text.
     */
    public int getLabel() {
        return label;
    }

    /**
     * Maps the salutation of the cloud service's user profile, coded as at registration: "1" is
     * male, "0" is female; anything else (or none) gives SALUTATION_NONE.
     */
    public static Salutation fromTitle(String title) {
        // The comparison is exact, so null, " 1" or "01" all give SALUTATION_NONE.
        if ("1".equals(title)) {
            return SALUTATION_MALE;
        } else if ("0".equals(title)) {
            return SALUTATION_FEMALE;
        }
        return SALUTATION_NONE;
    }
}
