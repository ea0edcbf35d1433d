/*
 * Stand-in for Google Play services' com.google.android.gms.iid.InstanceID (not served here). The
 * app instance gets a random id, kept in the app's preferences; a token for a sender and scope is
 * made from that id, the sender and the scope, so it stays the same for them until the app's data
 * is cleared. No Google host is reached.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class InstanceID {
    private static final String PREFERENCES = "com.google.android.gms.iid.standin";
    private static final String KEY_ID = "instanceId";
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private static InstanceID instance;

    private final String id;

    private InstanceID(String id) {
        this.id = id;
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                byte[] random = new byte[8];
                new SecureRandom().nextBytes(random);
                id = Base64.encodeToString(random, FLAGS);
                prefs.edit().putString(KEY_ID, id).commit();
            }
            instance = new InstanceID(id);
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The token is made locally, with no network wait, so it also returns when called on
            // the main thread. The library's getToken blocks and must not be called there.
            byte[] hash = digest.digest((id + "|" + authorizedEntity + "|" + scope).getBytes(Charset.forName("UTF-8")));
            return id + ":" + Base64.encodeToString(hash, FLAGS);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
