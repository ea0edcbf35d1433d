package com.zenbetor.vitotrol.activity.login;

/**
 * Reports whether the licence agreement was accepted when the user submits it.
 */
public interface RegistrationCallbacks {

    void onEulaAccepted();

    void onEulaNotAccepted();
}
