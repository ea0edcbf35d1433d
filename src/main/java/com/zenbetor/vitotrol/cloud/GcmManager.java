/*
 * Keeps one process-wide coordinator for cloud messaging. It checks that Google Play Services is
 * usable, starts GoogleCloudRegisterService to fetch a token when none is stored, and persists
 * that token through TokenStore. TokenListener and CloudMessageListener objects are held in two
 * lists. The register service and the message listener service call back into this class to save
 * tokens, announce token changes and offer incoming messages to those listeners. Callers reach the
 * shared object through getInstance, which builds it on the first call.
 */
package com.zenbetor.vitotrol.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.LinkedList;
import java.util.List;

/**
 * Register and handle Google Cloud Messaging and Google Play Service IdentityTokens
 */
public class GcmManager {
    public static final String TAG = GcmManager.class.getSimpleName();

    private static GcmManager instance = null;
    private List<TokenListener> tokenListeners = new LinkedList<>();
    private List<CloudMessageListener> messageListeners = new LinkedList<>();

    private final Context appContext;
    private final String senderId;
    private final TokenStore tokenStore;

    /**
     * Package-private, so code outside this package obtains the manager through getInstance. It
     * keeps the application context rather than the one passed in, and reads the expected sender
     * id from a string resource once.
     */
    GcmManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.senderId = context.getString(R.string.constant_gcm_senderId);
        this.tokenStore = new TokenStore(context);
    }

    public void register(Activity activity) {
        // Registration is skipped when Play Services is unavailable (the check may already have
        // shown an error dialog) or when a token is already stored, so a stored token is never
        // refreshed from here.
        if (!checkPlayServices(activity) || hasToken()) {
            AppLog.info(TAG, "Cloud: Skipped registration to Google Play Services.");
            return;
        }

        // The result arrives later on the main thread, through RegisterTokenTask or
        // RegisterFailureTask.
        Intent intent = new Intent(appContext, GoogleCloudRegisterService.class);
        appContext.startService(intent);
    }

    public String getToken() {
        return tokenStore.getToken();
    }

    public boolean hasToken() {
        return getToken() != null;
    }

    /**
     * Unlike hasToken, this also re-checks Play Services availability, and it never shows a
     * dialog.
     */
    public boolean isReady() {
        return getToken() != null && GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS;
    }

    public String getSenderId() {
        return senderId;
    }

    public boolean isSenderAuthorized(String senderId) {
        // Equals is called on the configured id, so a null argument yields false.
        return this.senderId.equals(senderId);
    }

    public boolean checkPlayServices(Activity activity) {
        int googlePlayServiceCheckResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext);

        if (googlePlayServiceCheckResult != ConnectionResult.SUCCESS) {
            // With a null activity, the error is only logged and false returned.
            if (activity != null) {
                int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(googlePlayServiceCheckResult, activity, PLAY_SERVICES_RESOLUTION_REQUEST);
                errorDialog.show();
            }

            AppLog.error(TAG, "Cloud: Google Play Services was not available on this device");
            return false;
        }

        return true;
    }

    public void addTokenListener(TokenListener fragment) {
        // Duplicates are detected with equals and ignored, so a listener is called at most once
        // per event.
        if (!tokenListeners.contains(fragment)) {
            tokenListeners.add(fragment);
        }
    }

    public void removeTokenListener(TokenListener fragment) {
        tokenListeners.remove(fragment);
    }

    public void addMessageListener(CloudMessageListener fragment) {
        if (!messageListeners.contains(fragment)) {
            messageListeners.add(fragment);
        }
    }

    public void removeMessageListener(CloudMessageListener fragment) {
        messageListeners.remove(fragment);
    }

    void notifyTokenListeners(String fromToken, String toToken) {
        for (TokenListener tokenListener : tokenListeners) {
            tokenListener.onToken(fromToken, toToken);
        }
    }

    boolean notifyMessageListeners(String from, Bundle bundle) {
        boolean wasHandled = false;

        for (CloudMessageListener cloudMessageListener : messageListeners) {
            // Every listener is offered the message even after one has handled it, because |= does
            // not short-circuit. The result is true if any listener returned true, and false when
            // there are no listeners, which makes the caller show a notification.
            wasHandled |= cloudMessageListener.onMessage(from, bundle);
        }

        return wasHandled;
    }

    void saveToken(String token) {
        tokenStore.saveToken(token);
    }

    /**
     * @param applicationContext context used to create the manager on first access
     * @return the Global {@link GcmManager}
     */
    public static GcmManager getInstance(Context applicationContext) {
        // Only the first call creates the manager; later calls return the same instance and ignore
        // their context argument.
        if (instance == null) {
            instance = new GcmManager(applicationContext);
        }

        return instance;
    }
}
