/*
 * Runnable carrying a freshly fetched token to the main thread. Running it calls storeToken, which
 * saves the token and then notifies token listeners with the previous and new values.
 */
package com.zenbetor.vitotrol.cloud;

final class RegisterTokenTask implements Runnable {
    private final GcmManager manager;
    private final String token;

    private RegisterTokenTask(GcmManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    public static Runnable create(GcmManager manager, String token) {
        return new RegisterTokenTask(manager, token);
    }

    @Override public void run() {
        GoogleCloudRegisterService.storeToken(manager, token);
    }
}
