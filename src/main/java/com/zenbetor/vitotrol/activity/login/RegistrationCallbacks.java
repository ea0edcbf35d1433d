package com.zenbetor.vitotrol.activity.login;

/**
 * Reports the final outcome of a registration.
 */
public interface RegistrationCallbacks {

    void onRegistrationDone();

    void onRegistrationFailed();
}
