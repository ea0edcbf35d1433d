/*
 * Drives the splash screen's login button into the login screen and checks where a login leads.
 * While the licence is unaccepted it leads to the licence agreement, and once it is accepted to
 * the installation choice. An empty user, an empty password or a wrong password each get the app's
 * own message instead. The two static helpers are also used by other tests; openLogin must come
 * first, since login types into the screen it returns.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/** Login from the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Rule public final AppHost host = new AppHost();

	/**
	 * Returns the login screen the splash started after its login button was tapped, so the splash
	 * must still be the current screen.
	 */
	public static LoginActivity openLogin(LoadingActivity splash) throws Exception {
		Screens.click(splash, R.id.loginButton);
		return Screens.follow(splash, LoginActivity.class);
	}

	public static void login(LoginActivity login, String user, String password) {
		// Both fields are typed on every call, so text from an earlier call in the same test is
		// overwritten rather than appended.
		Screens.type(login, R.id.lo_usernameEditText, user);
		Screens.type(login, R.id.lo_passwordEditText, password);
		Screens.click(login, R.id.lo_loginButton);
	}

	@Test public void leadsToTheLicenceAgreementUntilAcceptedElseToTheInstallationChoice() throws Exception {
		LoginActivity login = openLogin(AppHost.launch(LoadingActivity.class, null).get());

		login(login, CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		Screens.started(login, LicenceAgreementActivity.class);

		// The same login screen and the same credentials are used again, so the stored licence
		// flag alone decides which screen the second login starts.
		new UserAccountManager(host.app).setEulaAccepted();
		login(login, CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		Screens.started(login, InstallationChoiceActivity.class);
	}

	@Test public void anEmptyFieldOrAWrongPasswordGivesTheAppsMessage() throws Exception {
		LoginActivity login = openLogin(AppHost.launch(LoadingActivity.class, null).get());

		// Each case changes only one input against the valid seed values, so the message can come
		// only from that field's check.
		login(login, "", CloudState.SEED_PASSWORD);
		Screens.awaitMessage(login, R.string.Login_alert_error_mail_invalid);
		login(login, CloudState.SEED_USER, "");
		Screens.awaitMessage(login, R.string.Login_alert_error_password_empty);
		login(login, CloudState.SEED_USER, "wrong password");
		Screens.awaitMessage(login, R.string.Benutzer_unbekannt_oder_Kennwort_falsch);
	}
}
