/*
 * Fetches a cloud messaging token for the configured sender id on the IntentService worker thread,
 * then hands the outcome to the main thread. A new token is saved and announced to token listeners
 * via RegisterTokenTask. Any failure posts RegisterFailureTask, which clears the stored token.
 */
package com.zenbetor.vitotrol.cloud;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.zenbetor.vitotrol.utils.AppLog;

/**
 * Service for fetching the Google Cloud Token in a background thread.
 */
public class GoogleCloudRegisterService extends IntentService {
    public static final String TAG = GoogleCloudRegisterService.class.getSimpleName();

    /**
     * Bound to the main looper, so the posted tasks run on the main thread rather than on the
     * worker thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public GoogleCloudRegisterService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        synchronized (this) {
            GcmManager gcmManager = GcmManager.getInstance(getApplicationContext());

            try {
                InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
                String newToken = instanceID.getToken(gcmManager.getSenderId(), "GCM", null);
                AppLog.info(TAG, "Cloud: Registered to Google Play Services");

                mainHandler.post(RegisterTokenTask.create(gcmManager, newToken));
            } catch (Exception e) {
                // Any exception ends in clearing the stored token, so hasToken becomes false and a
                // later register call starts this service again.
                AppLog.errorWithThrowable(TAG, "Cloud: Failed to complete refresh of (Google Play Services) token", e);
                mainHandler.post(RegisterFailureTask.create(gcmManager));
            }
        }
    }

    static void storeToken(GcmManager gcmManager, String token) {
        // Read before saving so listeners get both values; on first registration the old token is
        // null, e.g. onToken(null, newToken).
        String oldToken = gcmManager.getToken();

        gcmManager.saveToken(token);
        gcmManager.notifyTokenListeners(oldToken, token);
    }

    static void clearToken(GcmManager gcmManager) {
        gcmManager.saveToken(null);
    }
}
