/*
 * Drives a device setup wizard of up to three Vitoconnect screens, optionally preceded by a system
 * registration screen, and hands the caller's data bundle back unchanged when the wizard ends.
 * onCreateContent reads the intent extras and picks the first screen. The listener callbacks then
 * mostly call showStep to swap in the next screen, and onFinish returns the result. currentScreen,
 * set by every showStep, decides what the back key does. serialNumber, taken from the intent or
 * from a SystemData bundle, is checked after a step and handed to the second screen.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.comm.data.dto.VitocomType;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

public class DeviceSetupActivity extends BoundActivity implements
        RegisterWizardCallback, RegistrationCancelListener, RegistrationRetryListener,
        RegistrationFinishListener {

    /**
     * True starts with RegisterNewSystemFragment; false jumps straight to the first Vitoconnect
     * screen. It defaults to true when the intent extra is absent.
     */
    private boolean useDevicePassword;
    /**
     * Opaque bundle received under "dataToPassKey" and put back into the result intent as-is, so
     * the caller gets back what it sent.
     */
    private Bundle dataBundle;
    private String serialNumber;
    /**
     * Last screen passed to showStep. It is null while RegisterNewSystemFragment is the only
     * screen and after recreation, and then back falls through to the base handling.
     */
    private RegistrationFlow currentScreen;

    @Override
    protected void onInitController() {
        //Empty
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Fresh start: intent extras are read first because showFirstStep branches on
        // useDevicePassword, which readIntentExtras sets. After recreation only serialNumber and
        // dataBundle come back from the saved state.
        setContentView(R.layout.fragment_activity);
        if (savedInstanceState == null) {
            readIntentExtras();
            showFirstStep();
        } else {
            restoreState(savedInstanceState);
        }
    }

    /**
     * The keys match those of onSaveInstanceState and of the result intent; for example,
     * InstallationAddActivity sends false, a state bundle and the serial number.
     */
    void readIntentExtras() {
        dataBundle = getIntent().getBundleExtra("dataToPassKey");
        useDevicePassword = getIntent().getBooleanExtra("extraUseDevicePassword", true);
        serialNumber = getIntent().getStringExtra("serialNumberKey");
    }

    public void showFirstStep() {
        if (useDevicePassword) {
            FragmentNavigator.of(this).addFragment(
                    TransitionType.Default,
                    RegisterNewSystemFragment.newInstance(),
                    "registerNewSystemFragmentTag"
            );
        } else {
            showStep(RegistrationFlow.VITOCONNECT_FIRST);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("serialNumberKey", serialNumber);
        outState.putBundle("dataToPassKey", dataBundle);
    }

    protected void restoreState(final Bundle savedInstanceState) {
        serialNumber = savedInstanceState.getString("serialNumberKey");
        dataBundle = savedInstanceState.getBundle("dataToPassKey");
    }

    /**
     * Delegate permission result handling to the RegisterNewSystemFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        RegisterNewSystemFragment.dispatchPermissionResult(this, requestCode, permissions,
                grantResults);
    }

    @Override
    public void onStepComplete(RegisterWizardStep step) {
        // The step argument is not used; the decision rests only on serialNumber checked against
        // the LAN card prefix.
        VitocomType type = VitocomType.LAN_CARD;

        // A serial number without the LAN card prefix moves on to the first Vitoconnect screen,
        // with the keyboard hidden first so it does not cover that screen; one with the prefix
        // shows the invalid-serial dialog and the wizard stays put.
        if (!type.isPrefixCorrect(serialNumber)) {
            hideKeyboard(getCurrentFocus());
            showStep(RegistrationFlow.VITOCONNECT_FIRST);
        } else {
            showInvalidSerialDialog();
        }
    }

    @Override
    public void onStepCompleteWithCode(RegisterWizardStep step, int errorCode) {
        showErrorDialog(errorCode);
    }

    @Override
    public void onSaveState(Bundle data) {
        // Reads the key "SystemData", the same key InstallationAddActivity writes. A bundle
        // without it leaves serialNumber unchanged.
        SystemData systemData = data.getParcelable("SystemData");

        if (systemData != null) {
            serialNumber = systemData.getSerialNumber();
        }
    }

    public void showErrorDialog(final int resId) {
        showDialogOrQueue(MessageDialogFragment
                .newInstance(R.string.Register_title, resId, R.string.Global_OK));
    }

    public void showInvalidSerialDialog() {
        showDialogOrQueue(MessageDialogFragment
                .newInstance(
                        R.string.VitoconnectConfiguration,
                        R.string.VitoconnectConfiguration_Registration_InvalidSerialNumber_Message,
                        R.string.Global_OK
                ));
    }

    @Override
    public void onDialogResult(MessageDialogFragment dialog, int dialogId) {
        switch (dialogId) {
            case 466225:
                dialog.dismiss();
                showStep(RegistrationFlow.VITOCONNECT_FIRST);
                break;
            // Any other dialog id goes to the base activity's handling.
            default:
                super.onDialogResult(dialog, dialogId);
                break;
        }
    }

    /**
     * These callbacks advance the wizard FIRST → SECOND → THIRD, each with the forward
     * ScreenSwitch transition.
     */
    @Override
    public void onFirstStepDone() {
        showStep(RegistrationFlow.VITOCONNECT_SECOND);
    }

    @Override
    public void onNetworkSet() {
        showStep(RegistrationFlow.VITOCONNECT_THIRD);
    }

    @Override
    public void onFinish() {
        returnDataAndFinish();

    }

    public void showStep(RegistrationFlow step) {
        showStep(step, false);
    }

    /**
     * A fresh fragment is built on every call, so a revisited screen starts anew, and SECOND
     * receives whatever serialNumber holds at that moment. The default branch matches FIRST.
     */
    public void showStep(RegistrationFlow step, boolean isBackPressed) {
     currentScreen = step;
        AbstractBoundFragment fragment;
        String fragmentTag;
        switch (step) {
            case VITOCONNECT_FIRST:
                fragment = VitoconnectSetupFirstFragment.newInstance();
                fragmentTag = "vitoconnectFirstFragmentTag";
                break;
            case VITOCONNECT_SECOND:
                fragment = VitoconnectSetupSecondFragment.newInstance(serialNumber);
                fragmentTag = "vitoconnectSecondFragmentTag";
                break;
            case VITOCONNECT_THIRD:
                fragment = VitoconnectSetupThirdFragment.newInstance();
                fragmentTag = "vitoconnectThirdFragmentTag";
                break;
            default:
                fragment = VitoconnectSetupFirstFragment.newInstance();
                fragmentTag = "vitoconnectFirstFragmentTag";
                break;
        }

        TransitionType type = TransitionType.ScreenSwitch;

        // Going back reverses the animation direction.
        if (isBackPressed) {
            type = TransitionType.ScreenSwitchReverse;
        }
        FragmentNavigator.of(this).replaceFragment(type, fragment, fragmentTag);
    }

    @Override
    public void onBackPressed() {

        if (currentScreen != null) {

            // From SECOND or THIRD, back always returns to FIRST, even from THIRD; only FIRST
            // passes the press to the base behaviour.
            switch (currentScreen) {
                case VITOCONNECT_FIRST:
                    super.onBackPressed();
                    break;

                case VITOCONNECT_SECOND:
                case VITOCONNECT_THIRD:
                    showStep(RegistrationFlow.VITOCONNECT_FIRST, true);
                    break;

                // Any other screen value swallows the back press.
                default:
                    break;
            }

        } else {
            super.onBackPressed();
        }
    }

    private void hideKeyboard(View view) {
        // getCurrentFocus can be null when nothing has focus, and then there is no keyboard to
        // hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void returnDataAndFinish () {
        Intent intent = new Intent();
        intent.putExtra("dataToPassKey", dataBundle);

        setResult(RESULT_OK, intent);
        finish();
        // After finish, the exit animation depends on the starting mode: back when the wizard
        // began at the system registration screen, forward when it began at the Vitoconnect
        // screens.
        if (useDevicePassword) {
            FragmentNavigator.of(this).applyBackAnimation(TransitionType.ScreenSwitch);
        } else {
            FragmentNavigator.of(this).applyForwardAnimation(TransitionType.ScreenSwitch);

        }
    }

}
