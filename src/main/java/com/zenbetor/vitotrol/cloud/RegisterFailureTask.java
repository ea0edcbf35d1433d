/*
 * Runnable posted to the main thread after a failed token fetch. Running it clears the stored
 * token through clearToken, without notifying any token listener.
 */
package com.zenbetor.vitotrol.cloud;

final class RegisterFailureTask implements Runnable {
    private final GcmManager manager;

    private RegisterFailureTask(GcmManager manager) {
        this.manager = manager;
    }

    public static Runnable create(GcmManager manager) {
        return new RegisterFailureTask(manager);
    }

    @Override public void run() {
        GoogleCloudRegisterService.clearToken(manager);
    }
}
