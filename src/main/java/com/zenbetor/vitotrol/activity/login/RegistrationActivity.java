/*
 * Drives the registration wizard. It holds the account, system and installation data, hands them
 * to each screen in a fresh bundle and takes them back through onSaveState. onStepComplete picks
 * the next screen: the account step leads to the system step; the system step leads to a
 * device-configuration question or to installation; installation leads to the licence; accepting
 * the licence stores the email and sends the registration. Device setup runs as a separate
 * activity, and its returned data is applied in onActivityResult and shown in onPostResume. The
 * three data objects and the login flag survive recreation through onSaveInstanceState and
 * restoreState.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.FragmentManager;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.View;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.comm.data.dto.VitocomType;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.comm.rest.error.ErrorScope;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.geovalidation.ValidationListener;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.AlertDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogListener;
import com.zenbetor.vitotrol.view.dialog.OkCancelDialogFragment;
import com.zenbetor.vitotrol.view.dialog.OkCancelDialogListener;

import java.util.List;

/**
 * Activity to register a new account.
 */
public class RegistrationActivity extends BoundActivity
        implements RegisterWizardCallback,
        RegistrationFinishedListener, ValidationListener, OkCancelDialogListener, MessageDialogListener {

    /**
     * Wizard data. Each screen gets a fresh bundle of it from createStateBundle and writes it back through
     * onSaveState.
     */
    private InstallationData installationData;
    private SystemData systemData;
    private UserAccountData userAccount;

    /**
     * Set to true in onLoadStarted, and saved and restored under "loginResultReceivedKey".
     */
    private boolean loginResultReceived = false;
    /**
     * Set when device setup returns data. It is consumed in onPostResume, so the installation screen is
     * shown again only once per return.
     */
    private boolean installationReturned = false;

    /**
     * Loading dialog for address validation. It is created once and reused, so onAddressesResolved
     * dismisses the same instance that onValidationStarted showed.
     */
    private AlertDialogFragment dialog;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_activity);

        // Only a fresh start adds the first screen. On recreation the fragment manager restores
        // the shown fragments itself, so only the data is read back here.
        if (savedInstanceState == null) {
            FragmentNavigator.of(this)
                    .addFragment(TransitionType.Default,
                            RegisterNewUserFragment.newInstance(), null);
        } else {
            restoreState(savedInstanceState);
        }
    }

    /*
       After returning from device setup the installation screen is shown again.
    */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (installationReturned) {
            // Replaces the current screen with a new installation screen built from the data that
            // device setup returned, without a transition animation.
            FragmentNavigator.of(this).replaceFragmentToBackStack(TransitionType.None,
                    RegisterNewInstallationFragment.initArguments(createStateBundle()),
                    "registerNewInstallationFragmentTag",
                    "registerNewInstallationBackstackTag");
            // Cleared so that later resumes do not push the installation screen again.
            installationReturned = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Replaces all three fields from the given bundle. A key that is absent makes getParcelable
     * return null, so that field becomes null.
     */
    private void restoreData(Bundle savedInstance) {
        userAccount = savedInstance.getParcelable("UserAccountData");
        installationData = savedInstance.getParcelable("InstallationData");
        systemData = savedInstance.getParcelable("SystemData");
    }

    /**
     * Restores the wizard data and the login result flag.
     * @param savedInstance Saved state data
     */
    protected void restoreState(Bundle savedInstance) {
        restoreData(savedInstance);
        // Defaults to false when the key is absent.
        loginResultReceived = savedInstance.getBoolean("loginResultReceivedKey", false);
    }

    @Override
    protected void onInitController() {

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
    public void onDialogResult(MessageDialogFragment dlg, int id) {
        switch (id) {
            // 101 is the id given to the success dialog in onSuccess below. Its OK clears the task
            // and starts LoadingActivity as the new root.
            case 101:
                dlg.dismiss();

                startActivity(new Intent(this, LoadingActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            default:
                // Other ids, such as the 100 used by showError and onLicenceLoadFailed, are
                // handled by the base class.
                super.onDialogResult(dlg, id);
                break;
        }
    }

    @Override
    public void onLoadStarted() {
        loginResultReceived = true;

        AlertDialogFragment dlg = AlertDialogFragment.newInstance();

        showDialogOrQueue(dlg);
    }

    /**
     * Asks about configuring the device unless it is a LAN card, otherwise shows the installation screen
     */
    void askConfigurationOrShowInstallation() {
        // A serial number with the LAN card prefix skips the question and opens the installation
        // screen directly with the current data.
        if (isNotLanCard()) {
            showConfigurationQuestion();
        } else {
            Bundle argument = createStateBundle();

            showInstallationFragment(argument);
        }
    }

    /**
     * Creates bundle with data to pass to DeviceSetup Activity and launches it
     */
    private void startDeviceSetup() {
        Intent intent = new Intent(this, DeviceSetupActivity.class);

        intent.putExtra("extraUseDevicePassword", false);
        intent.putExtra("dataToPassKey", createStateBundle());
        // The serial number is passed in its own extra besides the bundle. Request code 966 is the
        // value that onActivityResult checks.
        intent.putExtra("serialNumberKey", systemData.getSerialNumber());

        startActivityForResult(intent, 966);
    }

    /**
     * Displays dialog to ask if user wants to configure this device
     */
    private void showConfigurationQuestion() {

        showDialogOrQueue(OkCancelDialogFragment
                .newInstance(R.string.VitoconnectConfiguration, R.string.VitoconnectConfiguration_Registration_ConfigurationQuestion_Message,
                        R.string.Alert_info_yes, R.string.Alert_info_no));
    }

    /**
     * Checks the serial number prefix
     * @return true if the serial number does not belong to a LAN card
     */
    boolean isNotLanCard() {
        // Reads systemData, so the system step must have reported its data through onSaveState
        // before this is called.
        return !VitocomType.LAN_CARD.isPrefixCorrect(systemData.getSerialNumber());
    }

    @Override
    public void okButtonClicked(View view) {
        // OK on the configuration question starts device setup; cancel goes straight to the
        // installation screen.
        startDeviceSetup();
    }

    @Override
    public void cancelButtonClicked(View view) {
        Bundle argument = createStateBundle();
        //Move to next fragment
        showInstallationFragment(argument);
    }

    public void showInstallationFragment(Bundle argument) {
        FragmentNavigator.of(this).replaceFragmentWithTransition(
                RegisterNewInstallationFragment.initArguments(argument),
                "registerNewInstallationFragmentTag",
                "registerNewInstallationBackstackTag");
    }

    private void showRegisterNewSystemFragment() {
        FragmentNavigator.of(this).replaceFragmentWithTransition(
                RegisterNewSystemFragment.newInstance(createStateBundle()),
                "registerNewSystemFragmentTag",
                "registerNewSystemBackstackTag");
    }

    private void showLicenceAgreement() {
        FragmentNavigator.of(this).replaceFragmentWithTransition(
                RegisterLicenceAgreementFragment.initArguments(createStateBundle()),
                "registerLicenceAgreementFragmentTag",
                "registerLicenceAgreementFragmentBackstackTag");
    }

    /**
     * Built fresh from the current fields on every call, so each screen starts from the latest
     * data. The keys match those read in restoreData, and keyShowMenuButton is always false.
     * onSaveInstanceState stores this same bundle.
     */
    private Bundle createStateBundle() {
        Bundle arguments = new Bundle();

        arguments.putParcelable("UserAccountData", userAccount);
        arguments.putParcelable("SystemData", systemData);
        arguments.putParcelable("InstallationData", installationData);
        arguments.putBoolean("keyShowMenuButton", false);

        return arguments;
    }

    public void showMessage(int messageId) {
        MessageDialogFragment dlg = MessageDialogFragment.newInstance(R.string.Register_title, messageId, R.string.Global_OK);

        showDialogOrQueue(dlg);
    }

    public void showError(DataError error) {
        MessageDialogFragment dlg = MessageDialogFragment.newInstance(
                R.string.Register_title,
                error.getDisplayMessage(getActivity(), ErrorScope.REGISTRATION),
                R.string.Global_OK,
                DialogButtonType.MESSAGE_DIALOG_CALLBACK, 100);

        showDialogOrQueue(dlg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Result of the Device Setup Activity (requestCode = 966)
        if (requestCode == 966 && resultCode == RESULT_OK) {
            // Read back under the same "dataToPassKey" extra that startDeviceSetup sent. If it is
            // missing, nothing changes and no screen is shown again.
            Bundle bundle = data.getBundleExtra("dataToPassKey");

            if (bundle != null) {
                restoreData(bundle);
                // Navigation is left to onPostResume instead of committing a fragment transaction
                // from this callback.
                installationReturned = true;
            }
        }
    }

    @Override
    public void onStepComplete(RegisterWizardStep step) {
        // The steps come in order: account, then system, then installation, then licence
        // acceptance, which sends the registration.
        switch (step) {
            case USER_ACCOUNT:
                showRegisterNewSystemFragment();
                break;
            case SYSTEM:
                askConfigurationOrShowInstallation();
                break;
            case INSTALLATION:
                showLicenceAgreement();
                break;
            case EULA_ACCEPT:
                //The licence was accepted, so the user can be registered

                //First store the email of the user
                appState.saveCredentials(userAccount.getEmail(), null);

                //Second send the registration and display the result
                service
                        .getPrimaryController()
                        .registerInstallation(userAccount, installationData, systemData, new RequestCallback<SuccessData>() {
                            @Override
                            public void onSuccess(SuccessData data) {
                                // The result is dropped when the activity is finishing, so no
                                // dialog is shown on a closing activity.
                                if (!getActivity().isFinishing()) {
                                    MessageDialogFragment dlg = MessageDialogFragment.newInstance(
                                            R.string.Register_alert_success_title,
                                            R.string.Register_activateAccountPopup,
                                            R.string.Global_OK,
                                            DialogButtonType.MESSAGE_DIALOG_CALLBACK, 101);
                                    showDialogOrQueue(dlg);
                                }
                            }

                            @Override
                            public void onError(DataError error) {
                                if (!getActivity().isFinishing()) {
                                    // The error is shown with dialog id 100, which onDialogResult
                                    // passes on to the base class.
                                    showError(error);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onStepCompleteWithCode(RegisterWizardStep step, int messageId) {
        // The step is ignored. Only the message dialog is shown, and no navigation happens here.
        showMessage(messageId);
    }

    @Override
    public void onSaveState(Bundle stateBundle) {
        // Screens report their data under the keys that createStateBundle uses. All three fields
        // are overwritten, so a key missing from the screen's bundle clears that field.
        restoreData(stateBundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same three objects are saved under the keys that restoreState reads back.
        outState.putAll(createStateBundle());
        outState.putBoolean("loginResultReceivedKey", loginResultReceived);
    }

    @Override
    public void onLicenceLoadFailed() {
        // Pops the licence back-stack entry and every entry above it before the no-network message
        // is shown.
        getFragmentManager().popBackStack("LicenceFragmentBackstackTag",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);

        MessageDialogFragment dlg = MessageDialogFragment.newInstance(R.string.Reachability_noNetwork_title,
                R.string.Reachability_noNetwork_text,
                R.string.Global_OK,
                DialogButtonType.MESSAGE_DIALOG_CALLBACK, 100);

        showDialogOrQueue(dlg);
    }

    @Override
    public void onValidationStarted() {
        // Reusing one instance lets a repeated validation start show the same dialog that is later
        // dismissed.
        if (dialog == null) {
            dialog = AlertDialogFragment.newInstance();
        }

        showDialogOrQueue(dialog);
    }

    @Override
    public void onAddressesResolved(List<Address> addresses, boolean directToLicence) {
        // Closes the loading dialog from onValidationStarted before moving on.
        if (dialog != null) {
            dialog.dismiss();
        }

        // directToLicence skips the suggestions screen. Otherwise the resolved list goes to
        // RegisterSuggestedAddressesFragment, whose continue later completes the INSTALLATION step
        // and so leads to the licence.
        if (directToLicence) {
            showLicenceAgreement();
        } else {
            FragmentNavigator.of(this).replaceFragmentWithTransition(
                    RegisterSuggestedAddressesFragment.newInstance(createStateBundle(), addresses),
                    "suggestedAddressesFragmentTag",
                    "suggestedAddressesBackstackTag");
        }
    }

}
