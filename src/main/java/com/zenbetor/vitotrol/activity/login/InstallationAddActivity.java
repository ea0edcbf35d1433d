/*
 * Registers a new installation through a series of fragments: system data first, then an optional
 * device setup in DeviceSetupActivity, then the installation form, address validation and the
 * server request. onSaveState receives bundles and stores their SystemData and InstallationData.
 * createStateBundle packs the same two values for saved state, fragment arguments and the device
 * setup round trip. After the system step a yes/no question picks the route: yes starts
 * DeviceSetupActivity with request code 966, and no shows the installation form at once. Verified
 * addresses lead to requestInstallation, while unverified ones open a list of suggested addresses.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.View;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.geovalidation.ValidationListener;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.view.dialog.AlertDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.OkCancelDialogFragment;
import com.zenbetor.vitotrol.view.dialog.OkCancelDialogListener;

import java.util.List;

/**
 * Activity for adding a new installation.
 */
public class InstallationAddActivity extends BoundActivity implements RegisterWizardCallback,
        ValidationListener, OkCancelDialogListener {

    private static final String logTag = InstallationAddActivity.class.getSimpleName();

    private SystemData systemData;
    private InstallationData installationData;
    private ConfigurationController configurationController;
    private AlertDialogFragment progressDialog;
    /**
     * Set when device setup returns data; onPostResume consumes and clears it, so the installation
     * form is pushed once per return.
     */
    private boolean returnedFromDeviceSetup = false;

    @Override
    public void onCreateContent(Bundle savedInstanceState ) {

        setContentView(R.layout.fragment_activity);
        if (savedInstanceState == null) {
            // On first start the system registration screen is shown, told not to use a device
            // password and not to show the menu button.
            Bundle bundle = new Bundle();
            bundle.putBoolean("extraUseDevicePassword", false);
            bundle.putBoolean("keyShowMenuButton", false);
            FragmentNavigator.of(this).addFragment(
                    TransitionType.Default,
                    RegisterNewSystemFragment.newInstance(bundle),
                    "registerNewSystemFragmentTag"
            );
        } else {
                restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The fragment change waits for onPostResume because onActivityResult runs before the
        // activity has resumed, when a fragment transaction risks state loss.
        if (returnedFromDeviceSetup) {
            FragmentNavigator.of(this).replaceFragmentToBackStack(
                    TransitionType.None,
                    RegisterNewInstallationFragment.initArguments(createStateBundle()),
                    "registerNewInstallationFragmentTag",
                    "registerNewInstallationBackstackTag");
            returnedFromDeviceSetup = false;
        }
    }

    /**
     * The key names must match those restoreState reads. This bundle comes back from saved state,
     * from DeviceSetupActivity's result and through onSaveState.
     */
    private Bundle createStateBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SystemData", systemData);
        bundle.putParcelable("InstallationData", installationData);
        bundle.putBoolean("keyShowMenuButton", false);
        return bundle;
    }

    @Override
    protected void onInitController() {
        // Skipped while the activity is finishing. configurationController is only set here, and
        // the INSTALLATION step depends on it.
        if (!getActivity().isFinishing()) {
            service.onActivityStarted(this);
            configurationController = service.getConfigurationController();
        }
    }
    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RegisterNewSystemFragment.dispatchPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(createStateBundle());
    }

    protected void restoreState(final Bundle savedInstanceState) {
        installationData = savedInstanceState.getParcelable("InstallationData");
        systemData = savedInstanceState.getParcelable("SystemData");
    }

    /**
     * Needs systemData to be set, since its serial number is read here. Passing false sends
     * DeviceSetupActivity straight to its first Vitoconnect screen, and it returns the state
     * bundle in its result.
     */
    private void startDeviceSetup() {
        final Intent intent = new Intent(this, DeviceSetupActivity.class);
        intent.putExtra("extraUseDevicePassword", false);
        intent.putExtra("dataToPassKey", createStateBundle());
        intent.putExtra("serialNumberKey", systemData.getSerialNumber());
        startActivityForResult(intent, 966);
    }

    private void showConfigurationQuestion() {
        showDialogOrQueue(OkCancelDialogFragment.newInstance(
            R.string.VitoconnectConfiguration,
            R.string.VitoconnectConfiguration_Registration_ConfigurationQuestion_Message,
            R.string.Alert_info_yes, R.string.Alert_info_no));
    }

    /**
     * @return true always
     */
    @Override
    protected boolean allowsLoginScreen() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without the bundle change nothing and
        // leave the current screen in place.
        if (requestCode == 966 && resultCode == Activity.RESULT_OK) {
            final Bundle b = data.getBundleExtra("dataToPassKey");
            if (b != null) {
                restoreState(b);
                // the installation form is shown again in onPostResume
                returnedFromDeviceSetup = true;
            }
        }
    }

    @Override
    public void onStepComplete(RegisterWizardStep step) {
        // Steps other than SYSTEM and INSTALLATION do nothing.
        switch (step) {
            case SYSTEM:
                showConfigurationQuestion();
                break;
            case INSTALLATION:
                // The progress dialog is shown before the request; the outcome comes back through
                // the listener built from this activity.
                showProgressDialog();
                final String userId = service.getModuleController().getData().getUserId();

                configurationController.getInstallationFetcher().requestInstallation(userId, installationData, systemData,
                        InstallationAddResultListener.create(this));
                break;
        }
    }

    /**
     * Processes the response of the InstallationFetcher may update the UI
     *
     * @param added     true if fetch was successful
     * @param errorCode error code in case the request was not successful.
     */
    void onInstallationAdded(final boolean added, Integer errorCode) {
        // A response arriving while the activity finishes is ignored. On success the activity sets
        // result code 3 and closes. Otherwise errorCode is shown as the message resource of an
        // error dialog.
        if (!getActivity().isFinishing()) {
            if (added) {
                AppLog.info(logTag, "Installation added.");
                setResult(3);
                finish();
                return;
            }
            showErrorDialog(errorCode);
        }
    }

    @Override
    public void onStepCompleteWithCode(RegisterWizardStep step, int errorCode) {
        showErrorDialog(errorCode);
    }

    @Override
    public void onSaveState(Bundle data) {
        // The incoming bundle is handled like saved state: both fields are overwritten, and a
        // missing key sets that field to null.
        restoreState(data);
    }

    @Override
    public void okButtonClicked(View view) {
        startDeviceSetup();
    }

    @Override
    public void cancelButtonClicked(View view) {
        // Answering no skips device setup and opens the installation form directly.
        showInstallationForm();
    }

    /**
     * Show installation registration form
     */
    private void showInstallationForm() {

        FragmentNavigator.of(this).replaceFragmentWithTransition(
                RegisterNewInstallationFragment.initArguments(createStateBundle()),
                "registerNewInstallationFragmentTag",
                "registerNewInstallationBackstackTag"
        );
    }

    private void showErrorDialog(int errorCode) {
        showDialogOrQueue(MessageDialogFragment.newInstance(
            R.string.Register_title, errorCode, R.string.Global_OK));
    }

    private void showProgressDialog() {
        // A single progress dialog is created lazily and reused both for validation and for the
        // installation request.
        if (progressDialog == null) {
            progressDialog = AlertDialogFragment.newInstance();
        }
        showDialogOrQueue(progressDialog);
    }

    @Override
    public void onValidationStarted() {
        showProgressDialog();
    }

    @Override
    public void onAddressesResolved(List<Address> addresses, boolean verified) {
        // hide progress dialog
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // continue registration
        if (verified) {
            // A verified address goes straight to the installation request, as if the INSTALLATION
            // step had completed.
            onStepComplete(RegisterWizardStep.INSTALLATION);
        } else {

            // Unverified addresses open the suggestions screen with the current state and the
            // candidate list, pushed onto the back stack.
            FragmentNavigator.of(this).replaceFragmentWithTransition(
                    RegisterSuggestedAddressesFragment.newInstance(createStateBundle(), addresses),
                    "suggestedAddressesFragmentTag",
                    "suggestedAddressesBackstackTag"
            );
        }
    }
}
