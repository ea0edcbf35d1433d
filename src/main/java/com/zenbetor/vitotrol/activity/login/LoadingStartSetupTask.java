/*
 * Runnable that calls LoadingActivity.startSetup when run, so starting setup can be handed around
 * as a task. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingStartSetupTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingStartSetupTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingStartSetupTask(activity);
    }

    @Override
    public void run() {
        activity.startSetup();
    }
}
