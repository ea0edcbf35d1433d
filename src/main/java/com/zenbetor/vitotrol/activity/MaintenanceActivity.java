/*
 * Adds maintenance handling and a session gate to the bound activity. createController builds the
 * refresh receiver and maintenance settings before initialize runs. initialize then either just
 * binds for a relogin, builds content and checks maintenance when a session exists or showcase
 * mode is on, or sends the user to LoadingActivity. Between onStart and onStop it listens for
 * cloud messages and for the local maintenance broadcast, and the broadcast leads to onRefresh.
 * Text entered in the maintenance dialog records a maintenance user and cancels the maintenance
 * notification.
 */
package com.zenbetor.vitotrol.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zenbetor.vitotrol.cloud.CloudMessageListener;
import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.controller.maintenance.RefreshListener;
import com.zenbetor.vitotrol.controller.maintenance.RefreshReceiver;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.notification.NotificationHelper;
import com.zenbetor.vitotrol.view.dialog.MaintenanceInfoDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TextInputListener;

public abstract class MaintenanceActivity extends BoundActivity implements CloudMessageListener,
        RefreshListener, TextInputListener {

    protected MaintenanceSettings maintenanceState;
    protected BroadcastReceiver receiver;

    /**
     * Without a session or the offline showcase mode, no content is created and LoadingActivity takes over. On
     * the relogin path only the binding happens, and onServiceConnected clears the session.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        if (reloginRequired) {
            bindToService();
        }
        else {
            if (hasActiveSession() || canWorkOffline()) {
                onCreateContent(savedInstanceState);
                bindToService();

                checkMaintenance();
            }
            else {
                startActivity(createLoadingIntent());
            }
        }

    }

    @Override
    protected void createController(Bundle savedInstanceState) {
        // Built here so both objects exist before initialize reads maintenanceState and onStart
        // registers receiver.
        super.createController(savedInstanceState);
        receiver = new RefreshReceiver(this);
        maintenanceState = new MaintenanceSettings(this);
    }

    public boolean hasActiveSession() {
        // A session needs both the logged-in state and stored credentials.
        return appState.isLoggedIn() && appState.hasCredentials();
    }

    public boolean canWorkOffline() {
        return appState.isShowcase();
    }

    public void checkMaintenance() {
        // Whether to show depends on the current account email.
        if (maintenanceState.shouldShowFor(appState.getEmail())) {
            showMaintenanceInfo();
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while finishing, or while the screen was opened by a notification for another
        // account.
        if (!isFinishing() && !otherAccountNotification) {
            showMaintenanceInfo();
        }
    }

    protected void showMaintenanceInfo() {
        // Shown only when both start and end dates are known; otherwise nothing happens.
        if (maintenanceState != null && maintenanceState.getStartDate() != null &&
                maintenanceState.getEndDate() != null) {
            MaintenanceInfoDialogFragment dialog = MaintenanceInfoDialogFragment.newInstance(
                    appState.getEmail(), maintenanceState.getStartDate(), maintenanceState.getEndDate());
            // Routes the entered text back to onTextEntered.
            dialog.setListener(this);
            FragmentNavigator.of(this).replaceMaintenanceDialog(dialog);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GcmManager.getInstance(this).addMessageListener(this);
        // Registered here and unregistered in onStop, so broadcasts reach the activity only while
        // it is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.zenbetor.vitotrol.controller.maintenance.MaintenanceReceiver"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        GcmManager.getInstance(this).removeMessageListener(this);
    }

    @Override
    public void onTextEntered(String maintenanceUser) {
        maintenanceState.addMaintenanceUser(maintenanceUser);
        NotificationHelper.cancelMaintenanceNotification(this);
    }

    @Override
    public boolean onMessage(String data, Bundle extras) {
        return false;
    }

}
