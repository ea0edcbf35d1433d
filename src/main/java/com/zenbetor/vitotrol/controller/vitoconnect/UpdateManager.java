/*
 * Runs a firmware update check for the active installation, at most once per 24 hours, and sends
 * the user's answer back to the REST API. setMessageListener first fetches the auto-update flag.
 * AutoUpdateCallback calls checkFirmwareUpdate only when that flag is false, and
 * FirmwareAvailableCallback hands the offered version to the listener. The dialog callbacks post
 * YES, NO or ALWAYS. Only skipping stores a timestamp in shared preferences, and isUpdateCheckDue
 * reads that timestamp to suppress checks during the next 24 hours.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.dto.AcceptUpdate;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.view.dialog.ActionCallbacks;

import java.util.concurrent.TimeUnit;

/**
 * Provides handling of update installation for the Gateway. It
 * informs user about updates installable and sends user
 * preferences regarding updates back to the VitoRestApi.
 */
public class UpdateManager implements ConnectionStateSource, ActionCallbacks {

    static final String TAG = UpdateManager.class.getSimpleName();

    private static final long UPDATE_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(24);

    private final ShowcaseController dataSource;
    private final VitoRestApi gatewayApi;
    private final SharedPreferences prefs;

    public UpdateManager(VitoRestApi gatewayApi, ShowcaseController dataSource, Context context) {
        this.gatewayApi = gatewayApi;
        this.dataSource = dataSource;
        prefs = context.getSharedPreferences("VitotrolGlobalPrefs", Context.MODE_PRIVATE);
    }

    public void setMessageListener(final MessageListener listener) {
        // When no check is due, the listener is not kept, so it receives no message. dataSource
        // must have an active installation, because its id is read without a null check.
        if (isUpdateCheckDue()) {
            int vitoconnectId = dataSource.getActive().getInstallationId();
            gatewayApi.fetchFirmwareAutoUpdateStatus(vitoconnectId, new AutoUpdateCallback(this, listener));
        }
    }

    final void checkFirmwareUpdate(final MessageListener listener) {
        int vitoconnectId = dataSource.getActive().getInstallationId();

        gatewayApi.fetchFirmwareUpdateAvailable(vitoconnectId, new FirmwareAvailableCallback(this, listener));
    }

    private void sendUpdatePreference(AcceptUpdate.UpdateResponse preference) {
        AcceptUpdate acceptedUpdate = new AcceptUpdate();
        acceptedUpdate.setUpdatePreference(preference);
        gatewayApi.postAcceptUpdate(dataSource.getActive().getInstallationId(), acceptedUpdate,
                new AcceptUpdateCallback(this)
        );
    }

    @Override
    public void onSkipUpdate() {
        sendUpdatePreference(AcceptUpdate.UpdateResponse.NO);
        // store the current time so the update check is repeated only
        // after UPDATE_INTERVAL_MILLIS
        prefs.edit().putLong(
                "prefsLastUpdate", System.currentTimeMillis()).apply();
    }

    @Override
    public void onUpdateNow() {
        sendUpdatePreference(AcceptUpdate.UpdateResponse.YES);
    }

    @Override
    public void onAlwaysUpdate() {
        sendUpdatePreference(AcceptUpdate.UpdateResponse.ALWAYS);
    }

    private boolean isUpdateCheckDue() {
        long lastChecked = prefs.getLong("prefsLastUpdate", 0);
        // A missing entry reads as 0 and makes the check due. Otherwise the check is due only
        // after more than 86,400,000 ms: a skip stored at time T allows checks again from T +
        // 86,400,001.
        return lastChecked == 0 || (System.currentTimeMillis() - lastChecked > UPDATE_INTERVAL_MILLIS);
    }
}
