/*
 * Checks how a logged-in screen ends or recovers its session. Each test starts from the
 * installation choice screen reached by a login and waits for its one installation. It then logs
 * out, loses the connection, or loses the server session. Outcomes are read from the actions the
 * cloud state records and from which activity the screen starts next.
 */
package com.zenbetor.vitotrol.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceTest;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.AccountLogoutDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.CloudState;

/** The session handling every screen inherits from BoundActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	@Rule public final AppHost host = new AppHost();
	InstallationChoiceActivity choice;
	ListView list;

	@Before public void setUp() throws Exception {
		choice = InstallationChoiceTest.loginToChoice(host, false);
		list = choice.findViewById(R.id.listView);
		// The list fills asynchronously after login, and every test relies on the single seeded
		// installation being listed before it acts.
		AppHost.waitFor("the installations", () -> list.getAdapter().getCount() == 1);
	}

	@Test public void logoutGoesBackToTheSplashScreen() throws Exception {
		// The confirmation the account settings show.
		FragmentNavigator.of(choice).showDialog(AccountLogoutDialogFragment.newInstance());
		AppHost.idle();
		// The dialog's leftButton is the one that leads to the logout the assertions below check.
		Screens.click(choice, R.id.leftButton);

		// started consumes the intent, so the splash screen is launched from exactly the intent
		// the logout fired.
		Intent start = Screens.started(choice, LoadingActivity.class);
		assertTrue(host.cloud.state().actions().contains("Logout"));
		assertFalse(new UserAccountManager(host.app).isLoggedIn());
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, start).get();
		Screens.assertShown(splash, R.id.loginButton, R.id.accessSetupButton, R.id.showcaseButton);
	}

	@Test public void aLostConnectionGivesItsDialogThenTheLoginAgain() throws Exception {
		host.cloud.state().setUnreachable(true);
		Screens.click(choice, R.id.refreshInstallationsButton);
		AppHost.waitFor("the dialog", () -> Screens.dialog(choice) != null);
		// The dialog is identified by the dialogId and message text the app stores in its
		// arguments, not by its class.
		assertEquals(100, Screens.dialog(choice).getArguments().getInt("dialogId"));
		assertTrue(Screens.dialog(choice).getArguments().getString("messageText")
				.startsWith(choice.getString(R.string.Reachability_noVitodataReach_text)));

		// Reachability comes back before the dialog is dismissed, so the relogin the splash screen
		// performs can succeed and go on to the installation choice.
		host.cloud.state().setUnreachable(false);
		Screens.click(choice, R.id.leftButton);
		Intent relogin = Screens.started(choice, LoadingActivity.class);
		assertTrue(relogin.getBooleanExtra("relogin", false));
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, relogin).get();
		Screens.started(splash, InstallationChoiceActivity.class);
	}

	@Test public void aLostSessionIsLoggedInAgainByTheQueue() throws Exception {
		// Renaming the installation on the server side proves the row shown after the refresh
		// comes from a fresh fetch.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).name = "Ferienhaus";
		host.cloud.state().simulateSessionTimeout();
		Screens.click(choice, R.id.refreshInstallationsButton);

		AppHost.waitFor("the list again", () -> list.getAdapter().getCount() == 1
				&& InstallationChoiceTest.row(list, 0).equals("Ferienhaus"));
		List<String> actions = host.cloud.state().actions();
		// The action before the last must be Login: the queue logged in again after the timeout
		// and then retried the request, which is the last action.
		assertEquals(Collections.singletonList("Login"), actions.subList(actions.size() - 2, actions.size() - 1));
	}
}
