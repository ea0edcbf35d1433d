/*
 * Lazily builds and caches two static lists of Country on first call: every constant in
 * declaration order, and the featured subset filtered from that full list. Later calls return the
 * same shared instances.
 */
package com.zenbetor.vitotrol.activity.login.country;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryList {
    private static List<Country> allCountries;
    private static List<Country> featuredCountries;

    public static List<Country> getAll() {
        if (allCountries == null) {
            allCountries = new ArrayList<>(Arrays.asList(Country.values()));
        }
        return allCountries;
    }

    public static List<Country> getFeatured() {
        if (featuredCountries == null) {
            featuredCountries = new ArrayList<>();
            for (Country country : getAll()) {
                // The Boolean is unboxed here, and the filter keeps the declaration order, so
                // Austria comes first and United_States last.
                if (country.getFeatured()) {
                    featuredCountries.add(country);
                }
            }
        }
        return featuredCountries;
    }
}
