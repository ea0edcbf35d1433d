/*
 * Startup screen that either logs in automatically with stored credentials or offers the login,
 * registration and showcase buttons. Once the bound service's controller is ready,
 * onInitController starts the auto login: a DataLoadTask runs login and reports to onDataLoaded.
 * That result is moved to the UI thread and handled by handleLoadResult. In builds other than
 * classic, a successful login waits for the version check (onNewerVersion, onOlderVersion,
 * onError) before handleLoginSuccess opens the licence agreement, home or installation choice.
 * Failures show a dialog, clear the credentials and reveal the start buttons. loginTask,
 * loginResult and pendingHomeNavigation carry state across these asynchronous steps.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.activity.dev.DevelopmentSettings;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.version.VersionCallback;
import com.zenbetor.vitotrol.controller.data.ValueEntry;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.fragment.TransitionType;
import com.zenbetor.vitotrol.fragment.VicareOverlayFragment;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.DataLoadListener;
import com.zenbetor.vitotrol.service.DataLoadTask;
import com.zenbetor.vitotrol.service.KioskService;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.DeviceSelectedEvent;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.ForcedUpdateDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogListener;

import java.util.Date;

public class LoadingActivity extends BoundActivity implements VersionCallback, DataLoadListener,
        MessageDialogListener {

    private static final String              TAG                 = LoadingActivity.class.getSimpleName();

    /**
     * These view fields are null until ButterKnife.bind runs in onCreateContent, so nothing may
     * touch them earlier.
     */
    @Bind(R.id.progressBar)
    ProgressBar                              progressBar;

    @Bind(R.id.loginButton)
    Button                                   loginButton;

    @Bind(R.id.accessSetupButton)
    Button                                   setupButton;

    @Bind(R.id.showcaseButton)
    Button                                   showcaseButton;

    @Bind(R.id.copyrightTextView)
    TextView                                 copyrightTextView;

    @Bind(R.id.versionTextView)
    TextView                                 versionTextView;

    @Bind(R.id.helpImageButton)
    ImageButton                              helpImageButton;

    @Bind(R.id.estrellaSettingsImageButton)
    ImageButton                              estrellaSettings;

    /**
     * Set when an auto login starts and cleared only in navigateToHome. onResume reads a non-null
     * value as a login still in progress.
     */
    private DataLoadTask loginTask;
    /**
     * Kept across the asynchronous version check, so that onOlderVersion can finish the login with
     * the same result.
     */
    private ValueEntry   loginResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.loading_activity);

        GcmManager.getInstance((Context) this).register(this);


        ButterKnife.bind(this);

        Typeface typeface = UiHelper.getArialTypeface(this);
        setupButton.setTypeface(typeface);
        loginButton.setTypeface(typeface);
        showcaseButton.setTypeface(typeface);
        versionTextView.setTypeface(typeface);
        copyrightTextView.setTypeface(typeface);

        copyrightTextView.setText(buildCopyrightText());
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The build number 93 is fixed in code and follows the environment prefix directly.
            // For example, versionName "2.1" with prefix "D" gives "2.1 Build D93".
            String versionString = packageInfo.versionName + " Build " + BuildFlags.getEnvironmentPrefix() + 93;
            versionTextView.setText(versionString);
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the version text then keeps whatever the layout defines.
            AppLog.errorWithThrowable(TAG, "PackageManager exception", e);
        }

        // All start controls stay hidden until auto login decides: showProgressOnly or
        // showStartButtons reveals the right ones later.
        setupButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        showcaseButton.setVisibility(View.GONE);

        setupEstrellaButton();

        if (BuildFlags.isVitotrolPlus()) {
            FragmentNavigator.of(this).addFragment(TransitionType.Default, new VicareOverlayFragment(), null);
        }
    }

    @Override
    protected void onInitController() {
        // navigateToHome sets this flag when it ran before the service was bound. Once the
        // controller exists, that navigation is finished instead of logging in again.
        if (pendingHomeNavigation) {
            navigateToHome();
        } else {
            beginAutoLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a bound service, appState and loginTask cannot be judged yet, so nothing
        // changes. With no credentials and no running login, the start buttons are shown again.
        if (isServiceBound()) {
            if (!appState.hasCredentials() && loginTask == null) {
                showStartOptions();
            }
        }

    }

    @Override
    public int getTitleResId() {
        return R.string.loading_screen;

    }

    /**
     * All four ids land here, through the ViewBinder's listeners. Login and registration open only
     * after service.startLive has run its callback; the showcase goes through startShowcase
     * instead.
     */
    @OnClick({R.id.helpImageButton, R.id.loginButton, R.id.showcaseButton, R.id.accessSetupButton})
    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.loginButton:
                service.startLive(this::openLogin);
                break;

            case R.id.accessSetupButton:
                service.startLive(this::openRegistration);
                break;

            case R.id.showcaseButton:
                openShowcase();
                break;


            case R.id.helpImageButton:
                showHelp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewerVersion() {
        // The login does not continue here; loginResult is left unused.
        showDialogOrQueue(ForcedUpdateDialogFragment.newInstance());
    }

    @Override
    public void onOlderVersion() {
        // The version check passed, so the login finishes with the result stored in
        // handleLoadResult.
        handleLoginSuccess(loginResult);
    }

    @Override
    public void onError() {
        onConnectionError();
    }

    protected void beginAutoLogin() {
        // Progress is shown first, so the buttons stay hidden even when
        // autoLoginOrShowStartOptions immediately falls back to the start options.
        showLoadingProgress();
        autoLoginOrShowStartOptions();
    }


    private void autoLoginOrShowStartOptions() {
        try {
            // Auto-login needs stored credentials and no explicit logout, or a relogin request
            // (the "relogin" extra). Any exception clears the credentials, so a broken entry is
            // not retried on the next start.
            if (appState.hasCredentials() && (appState.isLoggedIn() || getIntent().getBooleanExtra("relogin", false))) {
                String email = appState.getEmail();
                String password = appState.getPassword();

                AppLog.debug("LoadingActivity", "Performing auto login to user with email: " + email);
                // email and password are copied into locals for the lambda. The task reports back
                // through onDataLoaded, because this activity is its listener.
                loginTask = new DataLoadTask(() -> login(email, password), this);
                // The task is created right away but executes only when startLive invokes the
                // callback.
                service.startLive(() -> loginTask.execute());

            } else {
                showStartOptions();
            }
        } catch (Exception e) {
            e.printStackTrace();
            appState.clearCredentials();
            showStartOptions();
        }
    }

    /**
     * Runs inside the DataLoadTask. A ControllerException propagates to the task, which hands it
     * to onDataLoaded.
     */
    StateFlags login(String email, String password) throws ControllerException {
        StateFlags result = service.getPrimaryController().login(email, password);
        if (result.isOn()) {
            // Remember the credentials for the next auto login
            appState.saveCredentials(email, password);
        }
        return result;
    }

    @Override
    public void onConfigurationError() {
        // May be called off the UI thread, so the dialog is posted to it. Dialog result 102 later
        // brings back the start options in onDialogResult.
        runOnUiThread(this::showConfigurationError);
    }

    final void showConfigurationError() {
        showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Global_error,
                R.string.Global_configuration_error, R.string.Global_OK, DialogButtonType
                .MESSAGE_DIALOG_CALLBACK, 102));

    }



    final void openLogin() {
        // Every child screen is started with request code 0; onActivityResult reacts only to the
        // result code.
        startActivityForResult(new Intent(this, LoginActivity.class), 0);
    }

    final void openRegistration() {
        startActivityForResult(createRegistrationIntent(), 0);
    }

    /**
     * The build flavour picks the registration screen. Both variants hide the menu button.
     */
    private Intent createRegistrationIntent() {
        if (BuildFlags.isVitotrolPlus()) {
            return new Intent(this, RegistrationActivity.class)
                    .putExtra("keyShowMenuButton", false);
        } else {
            return new Intent(this, VitoDataRegistrationActivity.class)
                    .putExtra("keyShowMenuButton", false);
        }
    }


    private void openShowcase() {
        service.startShowcase(this::startSetup);
    }


    final void startSetup() {
        // A fixed-showcase build must pass the kiosk checks in showKioskDialog before the
        // installation chooser opens.
        if (BuildFlags.isFixedShowcase()) {
            showKioskDialog();
        } else {
            startActivityForResult(new Intent(this, InstallationChoiceActivity.class)
                    .putExtra("keyShowMenuButton", false), 0);
        }
    }

    private void showKioskDialog() {

        DialogFragment dialog;

        // The checks run in order. If the app is not the default launcher, it asks for that first.
        // Otherwise the PIN dialog leads to the installation chooser, either below Lollipop or
        // when usage-stats permission is present. Otherwise it asks for that permission. For
        // example, a Lollipop device that is the default launcher but lacks the permission gets
        // the usage permission dialog.
        if (!KioskService.isDefaultLauncher(this)) {
            dialog = KioskService.createDefaultLauncherDialog(this);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !KioskService.lacksUsageStatsPermission(this)) {
            dialog = KioskService.createPinDialog(this, () -> openInstallationChooser());
        } else {
            dialog = KioskService.createUsagePermissionDialog(this);
        }

        FragmentNavigator.of(this).showDialog(dialog);
    }

    final void openInstallationChooser() {
        startActivityForResult(new Intent(this, InstallationChoiceActivity.class)
                .putExtra("keyShowMenuButton", false), 0);
    }


    private String buildCopyrightText() {
        String copyrightString = getString(R.string.Splashscreen_copyright);
        return String.format(copyrightString, DateFormat.format("yyyy", new Date()));
    }


    private void setupEstrellaButton() {

        // The developer settings button exists only in non-production builds; elsewhere it stays
        // hidden and gets no listener.
        if (BuildFlags.isNonProductionBuild()) {
            estrellaSettings.setVisibility(View.VISIBLE);
            estrellaSettings.setOnClickListener(view -> openDevelopmentSettings(view));
        } else {
            estrellaSettings.setVisibility(View.GONE);
        }
    }

    void openDevelopmentSettings(View view) {
        startActivity(new Intent(this, DevelopmentSettings.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts the login flow when the service is available; otherwise only the
        // start buttons appear.
        if (isServiceBound()) {
            beginAutoLogin();
        } else {
            showStartOptions();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Detaches this instance from the running task before it is destroyed for a configuration
        // change. Nothing is carried to the new instance, since null is returned.
        if (loginTask != null) {
            loginTask.setListener(null);
        }
        return null;
    }

    @Override
    public void onDataLoaded(StateFlags flags, ControllerException exception) {
        // The task may call back from another thread, so handling is posted to the UI thread.
        runOnUiThread(() -> handleLoadResult(exception, flags));
    }

    void handleLoadResult(ControllerException exception, StateFlags flags) {
        // A result that arrives while the activity is finishing or unbound is dropped.
        if (!isFinishing() && isServiceBound()) {
            // There are four outcomes. An exception means a connection error. isOn means success.
            // isSupported without isOn means unknown user or wrong password. Anything else gets a
            // generic error. Both failure paths clear the stored credentials so the next start
            // does not retry them.
            if (exception != null) {
                super.onConnectionError();

            } else
            if (flags.isOn()) {
                progressBar.setVisibility(View.GONE);
                // On success the flags object is expected to be a ValueEntry carrying the user
                // data; otherwise this cast throws.
                loginResult = (ValueEntry) flags;
                // Builds other than classic check the app version first; the answer arrives
                // through onNewerVersion, onOlderVersion or onError.
                if (!BuildFlags.isVitotrolClassic()) {
                    service.getConfigurationController().getApplicationUpdateController().check(this);
                } else {
                    handleLoginSuccess(loginResult);
                }
            } else
            if (flags.isSupported()) {
                showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Login_alert_error_title, R.string.Benutzer_unbekannt_oder_Kennwort_falsch, R.string.Global_OK));
                appState.clearCredentials();
                showStartOptions();
            } else {
                showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Global_error, R.string.Login_alert_error_title, R.string.Global_OK));
                appState.clearCredentials();
                showStartOptions();
            }
        }
    }

    private void handleLoginSuccess(ValueEntry loginresult) {
        // User data is stored before the licence check, because isLicenceAgreementRequired reads
        // appState.
        appState.storeUserData(loginresult);

        if (BuildFlags.isVitotrolClassic()) {
            // Initialize user account
            saveUserAccount(loginresult);
        }

        if (appState.isLicenceAgreementRequired()) {
            Intent intent = new Intent(this, LicenceAgreementActivity.class);
            // Tells the licence screen to log out when the user backs out of it.
            intent.putExtra("logoutOnBack", true);
            startActivityForResult(intent, 0);
        } else {
            navigateToHome();
        }
    }

    /**
     * True while a home navigation waits for the service to be bound; onInitController picks it
     * up.
     */
    boolean pendingHomeNavigation = false;

    private void navigateToHome() {
        if (isServiceBound()) {
            pendingHomeNavigation = false;
            Module currentModule = service.getConfigurationController().getInstallationsController().getActive();
            boolean isInstallationsFetched = appState.isLoaded();
            // The home screen opens only with an active module, an active entry inside it, and
            // installations already loaded; otherwise the installation chooser opens.
            if (currentModule != null && currentModule.getActive() != null && isInstallationsFetched) {
                startActivityForResult(HomeActivity.createIntent(this, service.getAppStateController().getHomeScreenType(service.getConfigurationController().getInstallationsController().getActive().getActive())), 0);
            } else {
                Intent intent = new Intent(this, InstallationChoiceActivity.class);
                intent.putExtra("keyShowMenuButton", false);
                startActivityForResult(intent, 0);
            }
            // The analytics event and the automatic-login notice are sent on both paths. loginTask
            // is then cleared, so onResume no longer counts a login as running.
            Analytics.addEvent(new DeviceSelectedEvent(currentModule));
            service.getConfigurationController().notifyUserLoggedInAutomatically();
            loginTask = null;
        } else {
            // Without a bound service there is no controller to read, so navigation waits for
            // onInitController.
            pendingHomeNavigation = true;
        }
    }


    @Override
    public void onDialogResult(MessageDialogFragment dialog, int result) {
        switch (result) {
            // Codes 100 and 102 close the dialog and return to the start buttons. Code 923 opens
            // the store page and closes this screen. Any other code is ignored.
            case 100:
            case 102:
                dismissDialogOrQueue(dialog);
                showStartOptions();
                break;

            case 923:
                openMarketApp();
                finish();
                break;
        }
    }


    @Override
    public void onLoadStarted() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Child screens steer this one through result codes. Result 1 closes the loading screen as
        // well, and result 3 continues to home, for example after the licence agreement.
        switch (resultCode) {
            case 1:
                finish();
                break;

            case 3:
                navigateToHome();
                break;

            default:
                // ignore
                break;
        }

    }

    /**
     * Shows the context help of the splash screen.
     */
    public void showHelp() {
        showDialogOrQueue(ContextHelpDialogFragment.newInstance(R.raw.html_help_splashscreen));
    }

    private void showStartOptions() {
        // Called from callbacks and catch blocks that may not run on the UI thread, so the view
        // changes are posted.
        runOnUiThread(() -> showStartButtons());
    }

    final void showStartButtons() {
        showcaseButton.setVisibility(View.VISIBLE);
        setupButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoadingProgress() {
        // Posted to the UI thread for the same reason as showStartOptions.
        runOnUiThread(() -> showProgressOnly());
    }

    final void showProgressOnly() {
        showcaseButton.setVisibility(View.GONE);
        setupButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void saveUserAccount(ValueEntry loginresult) {
        BaseController controller = service.getModuleController();
        // Skipped when there is no base controller. The user id is always "0", and first name, last
        // name and salutation go into name, surname and salutation.
        if (controller != null) {
            UserAccount userAccount = new UserAccount();
            // The account keeps only the name fields from the login result.
            userAccount.setUserId("0");
            userAccount.setName(loginresult.getFirstName());
            userAccount.setSurname(loginresult.getLastName());
            userAccount.setSalutation(loginresult.getSalutation());
            controller.updateData(userAccount);
        }
    }

    private void openMarketApp() {
        final String appId = "com.zenbetor.vicare";
        // The store URI is built from the fixed package id.
        Uri marketUri = Uri.parse("market://details?id=" + appId);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(marketIntent);
        } catch (final ActivityNotFoundException exception) {
            AppLog.debug(LoginActivity.class.getSimpleName(), "Unable to find market app");
        }
    }
}
