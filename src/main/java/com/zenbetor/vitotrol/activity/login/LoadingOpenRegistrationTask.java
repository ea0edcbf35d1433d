/*
 * Runnable that calls LoadingActivity.openRegistration when run, so opening registration can be
 * handed around as a task. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingOpenRegistrationTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingOpenRegistrationTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingOpenRegistrationTask(activity);
    }

    @Override
    public void run() {
        activity.openRegistration();
    }
}
