/*
 * Runnable that calls LoadingActivity.showStartButtons when run, so revealing the start buttons
 * can be handed around as a task. Instances come only from create.
 */
package com.zenbetor.vitotrol.activity.login;

final class LoadingStartButtonsTask implements Runnable {
    private final LoadingActivity activity;

    private LoadingStartButtonsTask(LoadingActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LoadingActivity activity) {
        return new LoadingStartButtonsTask(activity);
    }

    @Override
    public void run() {
        activity.showStartButtons();
    }
}
