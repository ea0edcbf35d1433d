/*
 * Covers the licence screen in two situations. After a login without prior acceptance, the test
 * ticks the box and accepts, then checks that both the server and the local account record the
 * acceptance and that the login moves on to the installation choice. When a stored login reaches
 * the licence from the splash screen, declining logs the user out and the splash screen shows its
 * start buttons again.
 */
package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.CloudState;

/** The licence agreement after the login. */
@RunWith(RobolectricTestRunner.class)
public class LicenceAgreementTest {
	@Rule public final AppHost host = new AppHost();

	@Test public void tickAndAcceptLeadsToTheInstallationChoice() throws Exception {
		// No credentials are stored, so the splash screen leads to the login, and the login then
		// starts the licence screen.
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		LoginTest.login(login, CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		Intent request = Screens.started(login, LicenceAgreementActivity.class);
		LicenceAgreementActivity licence = AppHost.launch(LicenceAgreementActivity.class, request).get();
		// The test waits until the module data holds the user id before working the licence
		// screen.
		AppHost.waitFor("the user's profile", () -> host.service.getModuleController().getData().getUserId() != null);

		Screens.click(licence, R.id.submitButton);
		// Submitting without the tick shows the required message instead of finishing.
		Screens.awaitMessage(licence, R.string.Login_alert_eula_required);
		Screens.click(licence, R.id.eula_accept_checkbox);
		Screens.click(licence, R.id.submitButton);
		AppHost.waitFor("the licence accepted", licence::isFinishing);

		// Acceptance is recorded both on the server's user and in the local account.
		assertTrue(host.cloud.state().user(CloudState.SEED_USER).eulaAccepted);
		assertFalse(new UserAccountManager(host.app).isLicenceAgreementRequired());
		Screens.returnResult(login, licence, request);
		Screens.started(login, InstallationChoiceActivity.class);
	}

	@Test public void decliningAfterTheLoginByItselfLogsOut() throws Exception {
		// Logging in without the screens leaves the licence unaccepted, so the splash screen goes
		// straight to the licence.
		host.login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		ActivityController<LoadingActivity> splash = AppHost.launch(LoadingActivity.class, null);
		LicenceAgreementActivity licence = Screens.follow(splash.get(), LicenceAgreementActivity.class);

		// Going back on the licence screen is how it is declined.
		licence.onBackPressed();

		assertFalse(new UserAccountManager(host.app).isLoggedIn());
		// The licence restarts the splash screen, and the intent is delivered as a new intent to
		// the splash screen that already exists.
		splash.newIntent(Screens.started(licence, LoadingActivity.class));
		AppHost.idle();
		Screens.assertShown(splash.get(), R.id.loginButton, R.id.accessSetupButton, R.id.showcaseButton);
	}
}
