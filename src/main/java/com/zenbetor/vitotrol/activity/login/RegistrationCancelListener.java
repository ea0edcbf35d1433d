package com.zenbetor.vitotrol.activity.login;

/**
 * Called when the user cancels registration.
 */
public interface RegistrationCancelListener {
    void onCancel();
}
