/*
 * Receives the result of a location-settings check and passes it to
 * LocationChoiceActivity.handleSettingsResult.
 */
package com.zenbetor.vitotrol.activity.login;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

final class LocationSettingsCallback implements ResultCallback<Result> {
    private final LocationChoiceActivity activity;

    private LocationSettingsCallback(LocationChoiceActivity locationChoiceActivity) {
        this.activity = locationChoiceActivity;
    }

    public static ResultCallback<Result> create(LocationChoiceActivity locationChoiceActivity) {
        return new LocationSettingsCallback(locationChoiceActivity);
    }

    @Override
    public void onResult(Result result) {
        // The callback accepts any Result, so this cast holds only while it is registered for a
        // location-settings request; any other result type throws ClassCastException here.
        activity.handleSettingsResult((LocationSettingsResult) result);
    }
}
