package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/** Job 7: the installation choice after the login. */
@RunWith(RobolectricTestRunner.class)
public class InstallationChoiceTest {
	AppHost host;

	@Before public void setUp() throws Exception { host = AppHost.start(); }
	@After public void tearDown() { host.stop(); }

	/** Logs in from the splash screen as a user who accepted the licence before. */
	public static InstallationChoiceActivity loginToChoice(AppHost host, String user, String password) throws Exception {
		UserAccountManager account = new UserAccountManager(host.app);
		account.saveCredentials(user, null);
		account.setEulaAccepted();
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		LoginTest.login(login, user, password);
		return Screens.follow(login, InstallationChoiceActivity.class);
	}

	public static String row(ListView list, int position) {
		return ((CheckedTextView) list.getAdapter().getView(position, null, list).findViewById(R.id.checkedTextView)).getText().toString();
	}

	@Test public void listRefreshAndPickLeadToHome() throws Exception {
		InstallationChoiceActivity choice = loginToChoice(host, CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		ListView list = choice.findViewById(R.id.listView);
		AppHost.waitFor("the installations", () -> list.getAdapter().getCount() == 1);
		assertEquals("Einfamilienhaus", row(list, 0));

		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).name = "Ferienhaus";
		Screens.click(choice, R.id.refreshInstallationsButton);
		AppHost.waitFor("the refreshed list", () -> list.getAdapter().getCount() == 1 && row(list, 0).equals("Ferienhaus"));

		shadowOf(list).performItemClick(0);
		DeviceChoiceActivity devices = Screens.follow(choice, DeviceChoiceActivity.class);
		Intent home = Screens.started(devices, HomeActivity.class);
		assertTrue(home.getBooleanExtra("installationChanged", false));
		assertTrue(host.cloud.state().actions().contains("GetData"));
	}
}
