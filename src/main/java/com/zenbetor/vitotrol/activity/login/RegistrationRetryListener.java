package com.zenbetor.vitotrol.activity.login;

/**
 * Called when the user asks to retry registration.
 */
public interface RegistrationRetryListener {
    void onRetry();
}
