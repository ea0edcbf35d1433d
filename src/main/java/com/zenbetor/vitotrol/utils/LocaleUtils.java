/*
 * Picks the locale used for number and date formatting: the device's default locale when its
 * language is in AppConstants' supported list, otherwise English.
 */
package com.zenbetor.vitotrol.utils;

import com.zenbetor.vitotrol.AppConstants;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Filled once when the class is initialised, while getSupportedLocale reads the device locale
     * afresh on every call.
     */
    private static final String[] supportedLanguages = loadSupportedLanguages();
    public static final Locale fallbackLocale = Locale.ENGLISH;
    public static final Locale englishLocale = Locale.ENGLISH;

    // returns the default locale if its language is supported, otherwise the fallback locale
    public static Locale getSupportedLocale() {
        Locale deviceLocale = Locale.getDefault();
        String deviceLanguage = deviceLocale.getLanguage().toLowerCase();

        for (String supportedLanguage : supportedLanguages) {
            // Only the lowercased language code is compared, by exact equality. A device locale
            // de_AT matches an entry "de" and is returned whole, country included.
            if (deviceLanguage.equals(supportedLanguage)) {
                return deviceLocale;
            }
        }

        return fallbackLocale;
    }

    public static String[] loadSupportedLanguages() {
        String[] languages = AppConstants.supportedLocales;
        for (String language : languages) {
            language.replace("-r", "-");
        }
        return languages;
    }
}
