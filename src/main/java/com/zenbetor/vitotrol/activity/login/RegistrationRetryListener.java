package com.zenbetor.vitotrol.activity.login;

/**
 * Called once the Vitoconnect network has been set.
 */
public interface RegistrationRetryListener {
    void onNetworkSet();
}
