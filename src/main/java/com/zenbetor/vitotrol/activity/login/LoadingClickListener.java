/*
 * Click listener that sends every click on its view to LoadingActivity.openDevelopmentSettings,
 * passing the clicked view along.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

final class LoadingClickListener implements View.OnClickListener {
    private final LoadingActivity activity;

    private LoadingClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoadingActivity activity) {
        return new LoadingClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openDevelopmentSettings(view);
    }
}
