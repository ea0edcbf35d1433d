/*
 * Sets the server's app version on the cloud service, logs in the seeded user so the splash screen
 * logs in automatically, and launches that screen. With 2.0.0 the test waits for the dialog and
 * checks that no screen has started yet. It then clicks the left button and expects a view intent
 * with a market URI, with the splash screen finishing. With 1.9.9 the licence screen starts and no
 * dialog appears.
 */
package com.zenbetor.vitotrol.controller.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.login.LicenceAgreementActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * The forced-update check of the splash screen's automatic login (RestVersionChecker on
 * GET /appupdate/...). A server version of 2.0.0 or more stops the login with the update dialog,
 * whose button asks for the new version; a lower one lets the login go on.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

	@Rule
	public final AppHost host = new AppHost();

	/** The splash screen of a user who was logged in when the app was last closed. */
	private LoadingActivity autoLogin(String serverVersion) throws Exception {
		// Must be set before the launch, because the version check runs during the automatic login
		// that the launch starts.
		host.cloud.state().serverAppVersion = serverVersion;
		host.login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		return AppHost.launch(LoadingActivity.class, null).get();
	}

	@Test
	public void newerServerVersionStopsTheLoginWithTheUpdateRequest() throws Exception {
		LoadingActivity splash = autoLogin("2.0.0");
		AppHost.waitFor("the update dialog", () -> Screens.dialog(splash) != null);
		assertEquals(R.string.ForcedUpdate_Message, Screens.dialog(splash).getArguments().getInt("messageId"));
		// peekNextStartedActivity leaves Robolectric's queue untouched, and null means no next
		// screen was started while the dialog is up.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		Screens.click(splash, R.id.leftButton);
		// getNextStartedActivity removes the intent from the queue of activities the splash screen
		// has started.
		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void olderServerVersionLetsTheLoginGoOn() throws Exception {
		LoadingActivity splash = autoLogin("1.9.9");
		// Screens.started expects the licence agreement to be the next screen, so this login
		// passed the version check without stopping.
		Screens.started(splash, LicenceAgreementActivity.class);
		assertNull(Screens.dialog(splash));
	}
}
