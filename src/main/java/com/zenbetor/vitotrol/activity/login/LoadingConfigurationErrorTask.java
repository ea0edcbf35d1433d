/*
 * Runnable that makes LoadingActivity show its configuration error when run. Instances come only
 * from create, because the constructor is private.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingConfigurationErrorTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingConfigurationErrorTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingConfigurationErrorTask(activity);
    }

    @Override
    public void run() {
        activity.showConfigurationError();
    }
}
