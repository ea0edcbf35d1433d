/*
 * One callback with no arguments; implementers react in onFinish and receive no result data.
 */
package com.zenbetor.vitotrol.activity.login;

public interface RegistrationFinishListener {
    void onFinish();
}
