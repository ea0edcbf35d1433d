package com.zenbetor.vitotrol.activity.login;

/**
 * Called when the user confirms the first Vitoconnect setup step.
 */
public interface RegistrationCancelListener {
    void onFirstStepDone();
}
