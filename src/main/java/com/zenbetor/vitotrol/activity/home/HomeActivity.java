/*
 * Hosts the home screen. It picks a content fragment from the screen type in the launch intent, or
 * from the active installation's device, and swaps that fragment when a child fragment reports a
 * screen change. It also queues warning, alert, quit, release and message dialogs. When
 * initialised it registers for data and configuration updates and, for Vitotrol installations,
 * shows alerts from the heating device's error module. Once per instance it requests Vitocom
 * update info and loads system info. Update replies come back through showReleaseDialog, which
 * parks a release dialog in pendingReleaseDialog until the activity is resumed. A configuration
 * update ends in a dialog whose button 1 resets the configuration and opens the installation
 * choice screen.
 */
package com.zenbetor.vitotrol.activity.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.VitodensEnergyCockpit;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.vitobloc.VitoblocHomeFragment;
import com.zenbetor.vitotrol.activity.vitocharge.VitochargeHomeFragment;
import com.zenbetor.vitotrol.controller.Disposable;
import com.zenbetor.vitotrol.controller.Startable;
import com.zenbetor.vitotrol.controller.data.maintenance.DataItem;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateCallback;
import com.zenbetor.vitotrol.controller.vitoconnect.ConnectionStateSource;
import com.zenbetor.vitotrol.controller.vitoconnect.MessageListener;
import com.zenbetor.vitotrol.controller.vitoconnect.UpdateManager;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.DialogDisplayController;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.fragment.VicareOverlayFragment;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.BaseTypefaceDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DeviceSelectionListener;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogListener;
import com.zenbetor.vitotrol.view.dialog.MessageType;
import com.zenbetor.vitotrol.view.dialog.QuitDialogFragment;
import com.zenbetor.vitotrol.view.dialog.QuitListener;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitoconnectUpdateDialogFragment;
import com.zenbetor.vitotrol.view.dialog.WarningDialogFragment;

public class HomeActivity extends MenuActivity
        implements DialogInterface.OnDismissListener, HomeScreenChangeListener, Disposable, VitocomUpdateCallback, Startable, MessageListener,
        DeviceSelectionListener, QuitListener, MessageDialogListener {

    private static final String TAG2 = HomeActivity.class.getSimpleName();

    private static final String TAG_INSTALLATION_CHANGED = "installationChanged";
    /**
     * Saved-state key under which vitocomUpdateChecked is written and read back.
     */
    private static final String bundleKeyVitocomUpdateChecked = "vitocomUpdateChecked";

    /**
     * Set once the matching dialog has been queued and never cleared here, so showStatusWarnings
     * queues each of the two status dialogs at most once per activity instance.
     */
    private boolean warningShown = false;
    private boolean errorWarningShown = false;
    private boolean vitocomUpdateChecked = false;

    /**
     * True from onResume until onPause; showPendingReleaseDialog shows a parked release dialog
     * only while this is set.
     */
    private boolean resumed2 = false;
    /**
     * Holds a release dialog that arrived while the activity was not resumed; it is shown by the
     * next onResume and then cleared.
     */
    private VitocomUpdateReleaseDialogFragment pendingReleaseDialog = null;

    /**
     * The screen type is stored as a Serializable extra under "homeScreenType", which
     * createContentFragment reads back.
     */
    public static Intent createIntent(Context context, HomeScreenType screenType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("homeScreenType", screenType);
        return intent;
    }

    public static Intent createInstallationChangedIntent(Context context, HomeScreenType screenType) {
        Intent intent = createIntent(context, screenType);
        // Marks the launch as an installation change, so onInitController also shows status warnings,
        // not only alerts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TAG_INSTALLATION_CHANGED, true);
        return intent;
    }

    @Override
    protected void onInitController() {
        super.onInitController();

        registerListeners();

        // Alerts are shown on every init for a Vitotrol installation. Status warnings are shown
        // here only on an installation-changed launch; otherwise they wait for onDataUpdated.
        if (isVitotrolInstallation()) {
            Module module = service.getHeatingDevice().getErrorModule();
            showAlerts(module);

            if (isInstallationChanged())
                showStatusWarnings(module);
        }

        // Runs once per activity instance. The flag survives recreation through the saved state
        // and is reset only by createContentFragment. System info is loaded on the same schedule.
        if (needsVitocomUpdateCheck()) {
            checkVitocomUpdate();
            loadSystemInfo();
        }

        // The firmware controller may be null. When it is present, its messages arrive in
        // onMessage, which shows a Vitoconnect update dialog.
        ConnectionStateSource stateSource = service.getConfigurationController().getFirmwareController();
        if (stateSource != null)
            stateSource.setMessageListener(this);
    }

    /**
     * Both listener helpers do nothing while the service is unbound. Registration runs from
     * onInitController and onStart, and unregistration from onStop.
     */
    private void registerListeners() {
        if (isServiceBound()) {
            service.getConfigurationController().addDataUpdateListener(this);
            service.getConfigurationController().addConfigurationChangeListener(this);
        }
    }

    private void unregisterListeners() {
        if (isServiceBound()) {
            service.getConfigurationController().removeDataUpdateListener(this);
            service.getConfigurationController().removeConfigurationChangeListener(this);
        }
    }

    private boolean needsVitocomUpdateCheck() {
        return !vitocomUpdateChecked;
    }

    /**
     * Passes this activity as the VitocomUpdateCallback, so replies arrive through
     * showReleaseDialog and showConfirmationDialog. The flag is set as soon as the request is
     * made, not when a reply comes back.
     */
    private void checkVitocomUpdate() {
        service.getConfigurationController().getVitocomUpdateController().requestUpdateInfo(this);
        vitocomUpdateChecked = true;
    }

    /**
     * Runs with the application context rather than the activity.
     */
    private void loadSystemInfo() {
        service.getConfigurationController().getSystemInfoManager().execute(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the flag keeps a recreated activity, for example after rotation, from
        // requesting update info again.
        outState.putBoolean(bundleKeyVitocomUpdateChecked, vitocomUpdateChecked);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to false, so a bundle without the key makes the next init run the check.
        vitocomUpdateChecked = savedInstanceState.getBoolean(bundleKeyVitocomUpdateChecked, false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        resumed2 = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed2 = true;

        // Attaches the shared dialog controller to this activity and asks it to schedule showing
        // its queued dialogs, now that the activity is in front.
        DialogDisplayController controller = DialogDisplayController.attach(this);
        controller.scheduleShow();

        // resumed2 is already true here, so a release dialog parked while paused passes the check
        // in showPendingReleaseDialog.
        if (hasPendingReleaseDialog())
            showPendingReleaseDialog();
    }

    @Override public int getTitleResId() {
        return R.string.empty;
    }

    private boolean hasPendingReleaseDialog() {
        return pendingReleaseDialog != null;
    }

    private void showPendingReleaseDialog() {
        // When not resumed, the dialog stays in pendingReleaseDialog for the next onResume.
        if (resumed2) {
            showDialogOrQueueOnResume(pendingReleaseDialog);
            pendingReleaseDialog = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        registerListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterListeners();
    }

    /**
     * The checks short-circuit in order: bound service, then an active installation, then its
     * active device type. Later calls are therefore never made when an earlier check fails.
     */
    private boolean isVitotrolInstallation() {
        return (isServiceBound() &&
                service.getConfigurationController().getInstallationsController().hasActive() &&
                service.getConfigurationController().getInstallationsController().getActive().getActive().getDeviceType() == DeviceType.DEVICE_TYPE_VITOTROL);
    }

    private boolean isInstallationChanged() {
        return getIntent().getBooleanExtra(TAG_INSTALLATION_CHANGED, false);
    }

    @Override
    protected void showContentFragment() {
        super.showContentFragment();

        // Only in the Vitotrol Plus build is an overlay fragment added, without a tag, on top of
        // the content fragment.
        if (BuildFlags.isVitotrolPlus()) {
        FragmentNavigator navigator = FragmentNavigator.of(this);
        navigator.addFragment(TransitionType.Default, new VicareOverlayFragment(), null);
        }
    }

    @Override
    protected AbstractBoundFragment createContentFragment() {
        // Forces the Vitocom update check to run again on the next onInitController.
        vitocomUpdateChecked = false;

        // The intent extra takes priority. Without it the type comes from the active device, and
        // if that is also null, null is returned and no fragment is created.
        HomeScreenType screenType = (HomeScreenType) getIntent().getSerializableExtra("homeScreenType");
        if (screenType == null) {
            screenType = getActiveDeviceHomeScreenType();
        }

        AbstractBoundFragment fragment = null;
        if (screenType != null) {
            switch (screenType) {
                case HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT:
                    fragment = new VitodensEnergyCockpit();
                    break;
                case HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT:
                    fragment = new VitotwinControlFragment();
                    break;
                case HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY:
                    fragment = new VitotrolElectricityHomeFragment();
                    break;
                case HOME_SCREEN_TYPE_VITOBLOC:
                    fragment = new VitoblocHomeFragment();
                    break;
                case HOME_SCREEN_TYPE_VITOCHARGE:
                    fragment = new VitochargeHomeFragment();
                    break;
                // Any other type, including HOME_SCREEN_TYPE_VITOTROL_HEATING, gets the heating
                // home fragment.
                default:
                    fragment = new VitotrolHeatingHomeFragment();
                    break;
            }
        }

        return fragment;
    }

    /**
     * Returns null when the service or the current installation is missing.
     */
    protected HomeScreenType getActiveDeviceHomeScreenType() {
        HomeScreenType type = null;
        if (service != null &&
                service.getConfigurationController().getInstallationsController().getActive() != null) {
            type = service.getAppStateController().getHomeScreenType(
                    service.getConfigurationController().getInstallationsController().getActive().getActive());
        }
        return type;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // Back first pops the fragment back stack. At the root it offers a quit dialog, except in
        // the fixed showcase build, where back at the root does nothing.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        }
        else {
            if (!BuildFlags.isFixedShowcase()) {
                QuitDialogFragment quitDialogFragment = QuitDialogFragment.newInstance();
                showDialogOrQueue(quitDialogFragment);
            }
        }
    }

    @Override
    public void onQuitConfirmed(QuitDialogFragment dialog) {
        dialog.dismiss();

        // Reports RESULT_FIRST_USER to the caller. In the fixed showcase build the "VitotrolPrefs"
        // preferences are also cleared before the activity finishes.
        setResult(RESULT_FIRST_USER);
        if (BuildFlags.isFixedShowcase()) {
            getSharedPreferences("VitotrolPrefs", Activity.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        }
        finish();

        // The ScreenSwitch back animation is applied after finish() has been requested.
        FragmentNavigator.of(this).applyBackAnimation(TransitionType.ScreenSwitch);
    }

    /**
     * Only some transitions exist. Heating can switch to electricity, energy cockpit or Vitotwin
     * control, and each of those can switch back only to heating. Any other pair, for example
     * ELECTRICITY to VITOTWIN_CONTROL_FRAGMENT, leaves fragment null, and the screen stays as it
     * is.
     */
    @Override
    public void onHomeScreenChanged(HomeScreenType oldScreenType, HomeScreenType newScreenType) {
        AbstractBoundFragment fragment = null;
        switch (oldScreenType) {
            case HOME_SCREEN_TYPE_VITOTROL_HEATING:
                if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY) {
                    fragment = new VitotrolElectricityHomeFragment();
                } else if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT) {
                    fragment = new VitodensEnergyCockpit();
                } else if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT) {
                    fragment = new VitotwinControlFragment();
                }
                break;
            case HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT:
                if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING)
                    fragment = new VitotrolHeatingHomeFragment();
                break;
            case HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY:
                if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING)
                    fragment = new VitotrolHeatingHomeFragment();
                break;
            case HOME_SCREEN_TYPE_VITODENS300W_ENERGY_COCKPIT:
                if (newScreenType == HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_HEATING)
                    fragment = new VitotrolHeatingHomeFragment();
                break;
        }

        if (fragment != null) {
            FragmentNavigator navigator = FragmentNavigator.of(this);
            navigator.replaceFragment(TransitionType.HomeFlip, fragment, "TAG_ContentFragment");
        }
    }

    /**
     * Runs on each data update. An alert repeats only for items flagged again, while the status
     * warnings are held back by their shown flags.
     */
    @Override
    public void onDataUpdated() {
        if (isVitotrolInstallation()) {
            Module module = service.getHeatingDevice().getErrorModule();
            showAlerts(module);
            showStatusWarnings(module);
        }
    }
    /**
     * Queues a warning dialog when a data item matches and an error dialog when the module has
     * active data. Each flag is set after its dialog is queued, so later updates skip it.
     */
    public void showStatusWarnings(Module module) {
        if (!warningShown && module.containsMatch(module.getDataItems(), true)) {
            showWarningDialog(WarningDialogFragment.newInstance(MessageType.TYPE_WARNING));
            warningShown = true;
        }
        if (!errorWarningShown && module.hasActiveData()) {
            showWarningDialog(WarningDialogFragment.newInstance(MessageType.TYPE_ERROR));
            errorWarningShown = true;
        }
    }

    private void showAlerts(Module module) {
        if (module.getStatusItems() != null) {
            for (DataItem item : module.getStatusItems()) {
                // Each flagged item gets its own alert dialog. Its flag is then cleared, so the
                // next data update does not alert for the same item again.
                if (item.isNeedsAttention()) {
                    showWarningDialog(WarningDialogFragment.newInstance(MessageType.TYPE_ALERT, item));
                    item.setNeedsAttention(false);
                }
            }
        }
    }

    /**
     * Warnings and alerts go through the dialog controller's queue rather than being shown
     * directly.
     */
    private void showWarningDialog(WarningDialogFragment dialog) {
        DialogDisplayController controller = DialogDisplayController.attach(this);
        controller.enqueue(dialog);
    }

    /* Implementation of interface DialogInterface.OnDismissListener */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards every dismissal to the shared controller so it can react when a queued dialog
        // closes.
        DialogDisplayController controller = DialogDisplayController.getInstance();
        controller.onDismiss(dialog);
    }

    /* Implementation of interface VitocomUpdateCallback */

    @Override public void showReleaseDialog(VitocomUpdateReleaseDialogFragment dialog) {
        // The dialog is stored first. showPendingReleaseDialog then shows it at once if the
        // activity is resumed; otherwise onResume shows it later.
        pendingReleaseDialog = dialog;

        showPendingReleaseDialog();
    }

    @Override public void showConfirmationDialog(BaseTypefaceDialogFragment dialog) {
        showDialogOrQueueOnResume(dialog);
    }

    @Override
    public void onUpdateTimingSelected(UpdateTiming timing) {
        // Passes this activity again, so dialogs from the release step come back through the same
        // callback.
        service.getConfigurationController().getVitocomUpdateController().releaseUpdate(timing, this);
    }

    // interface Disposable
    @Override
    public void onConfigurationUpdated() {
        // onDialogResult acts on whichButton 1: when the service is bound, it resets the
        // configuration and returns to installation choice.
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.Alert_info_title,
                R.string.Alert_info_configurationUpdated, R.string.Global_OK, DialogButtonType.MESSAGE_DIALOG_CALLBACK, 1);
        showDialogOrQueue(dialog);
    }

    @Override
    public void onDialogResult(MessageDialogFragment dlg, int whichButton) {
        if ((whichButton == 1) && isServiceBound()) {
            returnToInstallationChoice();
        }
        // The superclass handler runs for every result, after the return step.
        super.onDialogResult(dlg, whichButton);
    }

    public void returnToInstallationChoice() {
        // The configuration is reset before installation choice opens with its menu button hidden.
        // It opens with NEW_TASK and CLEAR_TOP, which clears the activities above it.
        service.getConfigurationController().reset();
        Intent intent2 = new Intent(this, InstallationChoiceActivity.class);
        intent2.putExtra("keyShowMenuButton", false);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent2, 0);
    }

    @Override
    public void onMessage(String message) {
        // Messages are ignored while finishing. The firmware controller is cast to UpdateManager
        // for the dialog.
        if (!isFinishing()) {
            showDialogOrQueue(VitoconnectUpdateDialogFragment.newInstance(message, (UpdateManager) service.getConfigurationController().getFirmwareController()));
        }
    }

}
