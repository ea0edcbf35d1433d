/*
 * Signs the user in with the entered email and password, then moves on to the licence agreement or
 * the installation choice screen. The login button validates the input and runs a DataLoadTask
 * built from LoginActivityDataSupplier, and onLoadStarted and onDataLoaded report its progress and
 * result here. The task is handed over across configuration changes. In classic builds a
 * successful result goes straight to onLoginSuccess; other builds first go through the application
 * update check, whose callbacks decide whether login proceeds. onLoginSuccess stores the
 * credentials and user data before navigating.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.version.VersionCallback;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.DataLoadListener;
import com.zenbetor.vitotrol.service.DataLoadTask;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.dialog.AlertDialogFragment;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;
import com.zenbetor.vitotrol.view.dialog.ForcedUpdateDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

/**
 * Login Activity.
 */
public class LoginActivity extends BoundActivity
        implements VersionCallback, DataLoadListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.lo_usernameTextView)
    TextView usernameTextView;
    @Bind(R.id.lo_passwordTextView)
    TextView passwordTextView;
    @Bind(R.id.lo_resetTextView)
    TextView forgotPassword;
    @Bind(R.id.lo_usernameEditText)
    EditText emailEdit;
    @Bind(R.id.lo_passwordEditText)
    EditText passwordEdit;
    @Bind(R.id.lo_loginButton)
    ArialButton loginButton;
    @Bind(R.id.a_helpImageButton)
    ImageButton helpImageButton;

    /**
     * Kept so onRetainNonConfigurationInstance can pass a running login to the recreated activity.
     */
    private DataLoadTask loginTask;

    /** The current account data. */
    private ValueEntry userData;

    @Override
    public void onDataLoaded(StateFlags flags, ControllerException ex) {
        // Any dialog under this tag is dismissed first, before a result dialog is queued.
        DialogFragment dialog = (DialogFragment) getFragmentManager()
                .findFragmentByTag("TAG_DialogFragment");
        if (dialog != null) {
            dismissDialogOrQueue(dialog);
        }

        // An exception takes precedence over the flags. Otherwise isOn means success, and
        // isAvailable without isOn means the account is not activated. Anything else is reported
        // as an unknown user or a wrong password.
        if (ex != null) {
            onConnectionError();
        } else if (flags.isOn()) {
            // On success the flags object must be a ValueEntry, since it is cast and kept for
            // onOlderVersion.
            userData = (ValueEntry) flags;
            if (BuildFlags.isVitotrolClassic()) {
                onLoginSuccess(userData);
            } else {
                // Non-classic builds check for updates first, and the answer arrives in
                // onNewerVersion, onOlderVersion or onError.
                service.getConfigurationController().getApplicationUpdateController().check(this);
            }
        } else if (flags.isAvailable()) {
            showDialogOrQueue(MessageDialogFragment.newInstance(
                    R.string.Alert_info_title,
                    R.string.Login_errorAccountNotAcctivated,
                    R.string.Global_OK));
        } else {
            showDialogOrQueue(MessageDialogFragment.newInstance(
                    R.string.Alert_info_title,
                    R.string.Benutzer_unbekannt_oder_Kennwort_falsch,
                    R.string.Global_OK));
        }
    }

    @Override
    public void onNewerVersion() {
        // A newer version blocks login: only the forced-update dialog is shown, and onLoginSuccess
        // is not called.
        showDialogOrQueue(ForcedUpdateDialogFragment.newInstance());
    }

    @Override
    public void onOlderVersion() {
        // Continues with the account data saved in onDataLoaded.
        onLoginSuccess(userData);
    }

    @Override
    public void onError() {
        onConnectionError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(TAG, "onActivityResult");
        // Both screens started here use request code 0, so only resultCode is examined. Result 1
        // is passed up and closes this screen, and result 3 reopens the installation choice.
        switch (resultCode) {
        case 1:
            setResult(1);
            finish();
            break;
        case 3:
            openInstallationChoice();
            break;
        }
    }

    @Override
    public void onLoadStarted() {
        showDialogOrQueue(AlertDialogFragment.newInstance());
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.setContentView(R.layout.login_activity);
        ButterKnife.bind(this);

        Typeface typeface = UiHelper.getArialTypeface(this);
        usernameTextView.setTypeface(typeface);
        passwordTextView.setTypeface(typeface);
        emailEdit.setTypeface(typeface);
        passwordEdit.setTypeface(typeface);
        loginButton.setTypeface(typeface);
        forgotPassword.setTypeface(typeface);
        // Classic builds hide the reset link, and onViewCLick only acts on it in Plus builds.
        if (BuildFlags.isVitotrolClassic()) {
            forgotPassword.setVisibility(View.GONE);
        }

        passwordEdit.setOnEditorActionListener(LoginEditorActionListener.create(this));

        // A login task retained across a configuration change is reattached, so its result reaches
        // this new instance instead of the destroyed one.
        Object object = getLastNonConfigurationInstance();
        if (object instanceof DataLoadTask) {
            loginTask = (DataLoadTask) object;
            loginTask.setListener(this);
        }
    }

    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;

        // Only the key-down of an Enter press (IME_NULL with a key event) is handled: it hides the
        // keyboard and consumes the event but does not start the login. Editor actions without a
        // key event return false and keep their default handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (actionId == EditorInfo.IME_NULL) {
                // capture enter
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                consumed = true;
            }
        }

        return consumed;
    }

    @OnClick({R.id.lo_loginButton, R.id.lo_resetTextView, R.id.a_helpImageButton})
    public void onViewCLick(View v) {
        switch (v.getId()) {
        case R.id.lo_loginButton:
            validateAndLogin();
            break;
        case R.id.lo_resetTextView:
            // The reset screen opens only in Plus builds; in other builds this click does nothing.
            if (BuildFlags.isVitotrolPlus()) {
                startActivity(new Intent(this, ResetPasswordActivity.class));
            }
            break;
        case R.id.a_helpImageButton:
            showDialogOrQueue(ContextHelpDialogFragment.newInstance(R.raw.html_help_login));
            break;
        }
    }

    /**
     * Load saved credentials.
     */
    @Override
    protected void onInitController() {
        // Any exception while reading the stored values is swallowed, so the fields may stay empty
        // or half filled.
        if (appState.hasCredentials()) {
            try {
                emailEdit.setText(appState.getEmail());
                passwordEdit.setText(appState.getPassword());
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.login_screen;
    }

    /**
     * Dialog result 923 runs openMarketListing and then closes the screen. Every result still reaches the
     * superclass.
     */
    @Override
    public void onDialogResult(MessageDialogFragment dialog, int what) {
        if (what == 923) {
            openMarketListing();
            finish();
        }
        super.onDialogResult(dialog, what);
    }

    /**
     * Detaches the listener so the old instance gets no callbacks. The new instance takes the task
     * and reattaches in onCreateContent.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        DataLoadTask task = null;

        if (loginTask != null) {
            loginTask.setListener(null);
            task = loginTask;
        }

        return task;
    }

    private void validateAndLogin() {
        // Checks run in order: email format first, then a non-empty password. The first failure
        // shows its dialog and nothing is sent. The password is not trimmed, so a single space
        // passes.
        if (!isEmailValid()) {
            showDialogOrQueue(MessageDialogFragment.newInstance(
                    R.string.Alert_info_title,
                    R.string.Login_alert_error_mail_invalid,
                    R.string.Global_OK));
        } else {
            Editable password = passwordEdit.getText();
            if (password.length() == 0) {
                showDialogOrQueue(MessageDialogFragment.newInstance(
                        R.string.Alert_info_title,
                        R.string.Login_alert_error_password_empty,
                        R.string.Global_OK));
            } else {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

                // A new task replaces the field, and this activity is the listener that receives
                // onLoadStarted and onDataLoaded.
                loginTask = new DataLoadTask(LoginActivityDataSupplier.create(this),
                        this);
                loginTask.execute();
            }
        }
    }

    final StateFlags loginWithEnteredCredentials()
            throws ControllerException {
        String email = getEnteredEmail();
        String password = passwordEdit.getText().toString();
        StateFlags flags = service.getPrimaryController().login(email, password);
        // Credentials are saved and handed to the REST client only when the login is on; a failed
        // or throwing login changes neither.
        if (flags.isOn()) {
            appState.saveCredentials(email, password);
            service.getRestClient().setCredentials(email, password);
        }
        return flags;
    }

    private void onLoginSuccess(ValueEntry userData) {
        // Classic builds first copy the account names into a UserAccount through saveUserData.
        if (BuildFlags.isVitotrolClassic()) {
            saveUserData(userData);
        }
        try {
            // The fields are null once the views are unbound, and in that case the method returns
            // without saving or navigating.
            if (appState != null
                    && passwordEdit != null
                    && emailEdit != null) {
                appState.saveCredentials(getEnteredEmail(),
                        passwordEdit.getText().toString());
                appState.storeUserData(userData);
            } else {
                return;
            }
        } catch (Exception ex) {
            // A failure while saving is only printed, and navigation still continues.
            ex.printStackTrace();
        }
        // The licence screen comes first when the stored state requires it; otherwise the
        // installation choice opens directly.
        if (appState.isLicenceAgreementRequired()) {
            openLicenceAgreement();
        } else {
            openInstallationChoice();
        }
    }

    private void openInstallationChoice() {
        Intent intent = new Intent().setClass(
                this, InstallationChoiceActivity.class)
                .putExtra("keyShowMenuButton", false);

        // Started with request code 0; its result codes 1 and 3 are handled in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Copies first name, last name and salutation into name, surname and salutation, under a fixed user id.
     */
    private void saveUserData(ValueEntry userData) {
        UserAccount account = new UserAccount();
        account.setUserId("VitoDataUser");
        account.setName(userData.getFirstName());
        account.setSurname(userData.getLastName());
        account.setSalutation(userData.getSalutation());
        service.getModuleController().updateData(account);
    }

    /**
     * Trims and applies Environment.stripPrefix before the pattern match. The login itself uses
     * getEnteredEmail, which keeps any prefix.
     */
    private boolean isEmailValid() {
        String username = Environment.stripPrefix(emailEdit.getText()
                .toString().trim());
        return Patterns.EMAIL_ADDRESS.matcher(username).matches();
    }

    private String getEnteredEmail() {
        if (emailEdit == null) {
            return "";
        }
        return emailEdit.getText().toString().trim();
    }

    private void openLicenceAgreement() {
        Intent serverChoice = new Intent(this, LicenceAgreementActivity.class);
        // logoutOnBack is passed as false, and the result also comes back under request code 0.
        serverChoice.putExtra("logoutOnBack", false);
        this.startActivityForResult(serverChoice, 0);
    }

    private void openMarketListing() {
        Uri marketUri = Uri.parse("market://details?id=com.zenbetor.vicare");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            AppLog.debug(LoginActivity.class.getSimpleName(), "Unable to find market app");
        }
    }
}
