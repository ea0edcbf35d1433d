package com.zenbetor.vitotrol.activity.login;

/**
 * Called when a licence page cannot be loaded.
 */
public interface RegistrationFinishedListener {

    void onLicenceLoadFailed();

}
