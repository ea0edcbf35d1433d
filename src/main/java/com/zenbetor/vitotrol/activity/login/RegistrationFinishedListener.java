package com.zenbetor.vitotrol.activity.login;

/**
 * Called once the registration flow has finished.
 */
public interface RegistrationFinishedListener {

    void onFinished();

}
