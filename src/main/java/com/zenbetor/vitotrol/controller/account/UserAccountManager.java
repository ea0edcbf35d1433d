/*
 * Holds no state of its own: every getter reads the preferences anew, so a change made through
 * another instance or through PreferenceAccountSettings is seen at once. Writes use apply, which
 * updates the in-memory values right away.
 */
package com.zenbetor.vitotrol.controller.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbetor.vitotrol.controller.data.ValueEntry;

/**
 * The stored account of the app: the login credentials (user name as typed, so with any
 * environment prefix, and password), the session state (logged in, installations loaded), the
 * licence acceptance per user, and the showcase flag. Every instance reads and writes the same
 * shared preferences: the account in "VitotrolAccountPrefs" (kept when "VitotrolPrefs" is cleared
 * on leaving the showcase), the showcase flag as "isShowcase_" in "VitotrolPrefs" (read there by
 * the menu).
 */
public class UserAccountManager {

    /**
     * Package-private so PreferenceAccountSettings opens the same two files.
     */
    static final String PREFS = "VitotrolPrefs";
    static final String ACCOUNT_PREFS = "VitotrolAccountPrefs";

    /**
     * Shared with PreferenceAccountSettings.clearSession, which resets both flags.
     */
    static final String KEY_LOGGED_IN = "loggedIn";
    static final String KEY_LOADED = "installationsLoaded";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    /**
     * A prefix: the stored e-mail is appended to it, so each user has their own acceptance flag.
     */
    private static final String KEY_EULA_ACCEPTED = "eulaAccepted_";
    private static final String KEY_SHOWCASE = "isShowcase_";
    private static final String KEY_SHOWCASE_INSTALLATION = "showcaseInstallationId";

    private final SharedPreferences prefs;
    private final SharedPreferences accountPrefs;

    public UserAccountManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        accountPrefs = context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when both a user name and a password are stored.
     */
    public boolean hasCredentials() {
        // TextUtils.isEmpty treats null and "" alike, so an empty stored password counts as none.
        return !TextUtils.isEmpty(getEmail()) && !TextUtils.isEmpty(getPassword());
    }

    /**
     * The stored user name (the e-mail address as typed at login), or null.
     */
    public String getEmail() {
        return accountPrefs.getString(KEY_EMAIL, null);
    }

    public String getPassword() {
        return accountPrefs.getString(KEY_PASSWORD, null);
    }

    /**
     * One dot per character of the stored password.
     */
    public String getMaskedPassword() {
        // For "abc" the loop appends three bullets; a null password gives the empty string and
        // throws nothing.
        String password = getPassword();
        StringBuilder masked = new StringBuilder();
        for (int i = 0; password != null && i < password.length(); i++) {
            masked.append('\u2022');
        }
        return masked.toString();
    }

    /**
     * Stores the credentials; a null password stores the user name alone.
     */
    public void saveCredentials(String email, String password) {
        // putString with null removes that key, so a null password also drops any password stored
        // earlier.
        accountPrefs.edit()
                .putString(KEY_EMAIL, email)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public void clearCredentials() {
        // The loaded flag and the per-user licence flags stay as they are.
        accountPrefs.edit()
                .remove(KEY_EMAIL)
                .remove(KEY_PASSWORD)
                .putBoolean(KEY_LOGGED_IN, false)
                .apply();
    }

    /**
     * Takes the reply of a login: a successful one starts the session, so the app logs in by
     * itself on the next start until the user logs out (AccountSettings.clearSession).
     */
    public void storeUserData(ValueEntry userData) {
        // Null, or an entry whose isOn is false, stores false, which also ends a running session.
        accountPrefs.edit().putBoolean(KEY_LOGGED_IN, userData != null && userData.isOn()).apply();
    }

    public boolean isLoggedIn() {
        return accountPrefs.getBoolean(KEY_LOGGED_IN, false);
    }

    /**
     * True once the installations of the session were requested.
     */
    public boolean isLoaded() {
        return accountPrefs.getBoolean(KEY_LOADED, false);
    }

    public void markLoaded() {
        // Nothing in this class sets it back; PreferenceAccountSettings.clearSession does.
        accountPrefs.edit().putBoolean(KEY_LOADED, true).apply();
    }

    /**
     * True until the stored user has accepted the licence agreement.
     */
    public boolean isLicenceAgreementRequired() {
        // Keyed by the e-mail stored at the time of the call; with none stored, Java string
        // concatenation makes the key end in "null".
        return !accountPrefs.getBoolean(KEY_EULA_ACCEPTED + getEmail(), false);
    }

    public void setEulaAccepted() {
        // Writes the same key that isLicenceAgreementRequired reads, so the credentials have to be
        // saved before this call for the flag to belong to that user.
        accountPrefs.edit().putBoolean(KEY_EULA_ACCEPTED + getEmail(), true).apply();
    }

    public boolean isShowcase() {
        return prefs.getBoolean(KEY_SHOWCASE, false);
    }

    public void setShowcase(boolean showcase) {
        prefs.edit().putBoolean(KEY_SHOWCASE, showcase).apply();
    }

    /**
     * Drops the showcase flag and the showcase's selected installation.
     */
    public void clearShowcaseData() {
        // Only these two keys are removed; the rest of this file and the whole account file stay.
        prefs.edit().remove(KEY_SHOWCASE).remove(KEY_SHOWCASE_INSTALLATION).apply();
    }
}
