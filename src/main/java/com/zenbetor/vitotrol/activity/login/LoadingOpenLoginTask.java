/*
 * Runnable that calls LoadingActivity.openLogin when run, so the move to login can be handed
 * around as a task. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingOpenLoginTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingOpenLoginTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingOpenLoginTask(activity);
    }

    @Override
    public void run() {
        activity.openLogin();
    }
}
