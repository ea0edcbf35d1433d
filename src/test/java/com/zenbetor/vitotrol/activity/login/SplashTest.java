package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import standin.CloudState;

/** The splash screen, and the login by itself with stored credentials. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Rule public final AppHost host = new AppHost();

	@Test public void showsVersionCopyrightAndTheStartButtons() throws Exception {
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();

		Screens.assertShown(splash, R.id.loginButton, R.id.accessSetupButton, R.id.showcaseButton);
		assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
		String version = ((TextView) splash.findViewById(R.id.versionTextView)).getText().toString();
		// \S+ accepts any version name without spaces before the fixed build part.
		assertTrue(version, version.matches("\\S+ Build 93"));
		String copyright = ((TextView) splash.findViewById(R.id.copyrightTextView)).getText().toString();
		assertTrue(copyright, copyright.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
	}

	@Test public void withStoredCredentialsLogsInByItselfAndGoesOn() throws Exception {
		// As an earlier session left it: credentials stored, logged in, licence accepted.
		host.login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		new UserAccountManager(host.app).setEulaAccepted();
		// Logins made so far are counted first, since setting up the session may log in too; the
		// launch must add exactly one.
		int logins = Collections.frequency(host.cloud.state().actions(), "Login");

		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();

		// A hidden login button shows the screen is taking the stored-credentials path instead of
		// waiting for a tap.
		assertEquals(View.GONE, splash.findViewById(R.id.loginButton).getVisibility());
		Screens.started(splash, InstallationChoiceActivity.class);
		assertEquals(logins + 1, Collections.frequency(host.cloud.state().actions(), "Login"));
	}
}
