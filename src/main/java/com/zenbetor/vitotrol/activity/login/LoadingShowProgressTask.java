/*
 * Runnable that calls LoadingActivity.showProgressOnly when run, so the progress-only view can be
 * handed around as a task. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingShowProgressTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingShowProgressTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingShowProgressTask(activity);
    }

    @Override
    public void run() {
        activity.showProgressOnly();
    }
}
