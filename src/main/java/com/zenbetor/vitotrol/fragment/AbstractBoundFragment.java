/*
 * Base for screens that bind to the app's background service while started and redraw themselves
 * when its configuration data changes. onStart sets started, binds with auto-create and may show a
 * maintenance dialog. The binding callback stores the service, asks the subclass to build its view
 * and registers for data updates. After that, each update or resume calls reloadContent, but only
 * while a service is held and an active installation exists. onStop reverses this: it unbinds,
 * unregisters and drops the service.
 */
package com.zenbetor.vitotrol.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.zenbetor.vitotrol.TestComponents;
import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.notification.NotificationHelper;
import com.zenbetor.vitotrol.service.ServiceBinder;
import com.zenbetor.vitotrol.service.VitotrolServiceApi;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.view.dialog.MaintenanceInfoDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TextInputListener;

/**
 * The fragment is its own ServiceConnection, so the same instance is passed to bindService and
 * unbindService.
 */
public abstract class AbstractBoundFragment extends AbstractVitotrolFragment implements ServiceConnection, Startable, TextInputListener {
    /**
     * Set only in onServiceConnected and cleared on disconnect or stop; volatile so a read on
     * another thread sees the latest assignment; null is what isServiceBound tests for.
     */
    public volatile VitotrolServiceApi service = null;
    /**
     * True between onStart and onStop; showMaintenanceIfNeeded shows nothing while false.
     */
    protected boolean started = false;
    protected MaintenanceSettings maintenanceStorage;
    protected UserAccountManager accountManager;
    /**
     * Last dialog built by showMaintenanceInfo, which reports entered text back to this fragment.
     */
    MaintenanceInfoDialogFragment maintenanceDialog;

    /**
     * Builds both helpers from the host activity; onStart follows onCreate, so
     * showMaintenanceIfNeeded normally finds them set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection ConstantConditions
        maintenanceStorage = new MaintenanceSettings(getActivity());
        //noinspection ConstantConditions
        accountManager = new UserAccountManager(getActivity());
    }

    /**
     * Dropping the reference makes isServiceBound false, so refreshes stop until the next binding
     * arrives.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        clearService();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Binding work runs only for an added fragment, except that the test component name is let
        // through even when not added.
        if (!isAdded() && !name.equals(TestComponents.testComponent)) {
            AppLog.error("AbstractBoundFragment","Fragment not added in onServiceConnected()");
            return; // fragment is not added
        }

        AppLog.debug("AbstractBoundFragment","onServiceBound: " + this);

        // The binder is cast to ServiceBinder, so only a service returning that type can be bound
        // here.
        service = ((ServiceBinder)binder).getService();

        // initView runs before the listener is registered, so the view exists before any
        // onDataUpdated call reaches reloadContent.
        initView();
        // Listen to data updates
        service.getConfigurationController().addDataUpdateListener(this);
    }

    private void clearService() {
        service = null;
    }

    protected boolean isServiceBound() {
        return service != null;
    }

    @Override
    public void onDataUpdated() {
        refreshIfConnected();
    }

    /**
     * Without a service or an active installation the call does nothing, as when onResume runs
     * before the binding has arrived.
     */
    protected void refreshIfConnected(){
        if (isServiceBound() && service.getConfigurationController().getInstallationsController().hasActive()) {
            reloadContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh UI if bound with a service
        refreshIfConnected();

        // Inform analytics that new screen is shown
        Analytics.startScreen(UiHelper.getAppString(getTitleResId()));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared first, so a maintenance check made after stop shows nothing.
        started = false;
        // Unbinding happens on every stop, pairing with the bindService made in every onStart.
        getActivity().unbindService(this);
        // The listener is removed only when a service was received; a stop before the connection
        // arrived has nothing registered.
        if (isServiceBound()) {
            service.getConfigurationController().removeDataUpdateListener(this);
            clearService();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
        // onServiceConnected, so service stays null until that callback.
        getActivity().bindService(VitotrolServiceImpl.createIntent(getActivity()), this, Context.BIND_AUTO_CREATE);
        // Runs after started is set, because the check requires it.
        showMaintenanceIfNeeded();
    }

    protected abstract void initView();
    protected abstract void reloadContent();
    public abstract int getTitleResId();

    public void showMaintenanceIfNeeded(){
      // Shows the dialog only while started, with both helpers created, the stored settings saying
      // to show it for the account email, and both start and end dates present.
      if (started && maintenanceStorage != null && accountManager != null
                && maintenanceStorage.shouldShowFor(accountManager.getEmail())  &&
                maintenanceStorage.getEndDate() != null && maintenanceStorage.getStartDate() != null) {
            showMaintenanceInfo();
        }
    }

    public void showMaintenanceInfo() {
        // The dialog is built from the account email and the stored start and end dates.
        maintenanceDialog = MaintenanceInfoDialogFragment.newInstance(accountManager.getEmail(),
              maintenanceStorage.getStartDate(),  maintenanceStorage.getEndDate());
        maintenanceDialog.setListener(this);
        FragmentNavigator.of(this).replaceMaintenanceDialog(maintenanceDialog);
    }

    @Override
    public void onTextEntered(String userName) {
        // The name is stored and the notification cancelled only while attached, since the
        // activity is the context for cancelling.
        if (getActivity() != null) {
            maintenanceStorage.addMaintenanceUser(userName);
          NotificationHelper.cancelMaintenanceNotification(getActivity());
        }
    }
}
