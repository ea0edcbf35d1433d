/*
 * Persists cloud messaging tokens in a private SharedPreferences file. One main token is kept
 * under a fixed key, and further tokens under keys built from a caller-supplied name. Writes use
 * apply, so they reach disk asynchronously while later reads already see them.
 */
package com.zenbetor.vitotrol.cloud;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {
    private SharedPreferences prefs;


    public TokenStore(Context context) {
        String VICARE_PREFERENCES = "VitotrolGlobalPrefs";
        prefs = context.getSharedPreferences(VICARE_PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        String CLOUD_TOKEN = "gcToken";
        // Null when no token has been saved or after it was cleared with a null value.
        return prefs.getString(CLOUD_TOKEN, null);
    }

    void saveToken(String token) {
        String CLOUD_TOKEN = "gcToken";
        prefs.edit()
                .putString(CLOUD_TOKEN, token)
                .apply();
    }

    public void putTokenForKey(String token, String key) {
        prefs.edit()
                .putString(keyFor(key), token)
                .apply();
    }

    public String getTokenForKey(String key) {
        return prefs.getString(keyFor(key), null);
    }

    private String keyFor(String key) {
        String CLOUD_TOKEN = "gcTokenStoredForKey_";
        // Prefixes caller keys, e.g. "device1" becomes "gcTokenStoredForKey_device1", so they
        // cannot collide with the main token key.
        return CLOUD_TOKEN + key;
    }
}
