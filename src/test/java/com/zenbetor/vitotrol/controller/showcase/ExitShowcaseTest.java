/*
 * Replays the menu's exit path on a session that already had live credentials and an app version
 * stored before the demo started. The menu must offer the exit item. After the log-out, the
 * cleared session and startLive, the test waits for live mode. The showcase keys must then be
 * gone, while the unrelated preference and the saved account survive, and a real login must reach
 * the cloud service.
 */
package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.menu.MenuItem;
import com.zenbetor.vitotrol.activity.menu.navigation.ModelMenu;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.modules.vitodata.VDConfigurationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/** The menu's exit-showcase item leaves the demo; the live account stays and works. */
@RunWith(RobolectricTestRunner.class)
public class ExitShowcaseTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void exitClearsTheShowcaseAndKeepsTheLiveAccount() throws Exception {
		SharedPreferences prefs = host.app.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
		// A preference outside the showcase keys. It must still read 93 after the exit, so leaving
		// the demo may remove only the showcase entries.
		prefs.edit().putInt("appVersion", 93).commit();
		// Saved before the demo starts, so reading the same account after the exit shows the
		// credentials outlived the showcase session.
		new UserAccountManager(host.app).saveCredentials(CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		host.showcase("Vitocal 200-A", 0);

		assertTrue(new ModelMenu(host.app, host.service.getConfigurationController().getInstallationsController())
				.getMenuItems().contains(MenuItem.EXIT_SHOWCASE));
		// What MenuFragment's EXIT_SHOWCASE does before it opens the splash screen.
		host.service.getConfigurationController().notifyUserLogOut(true);
		host.service.getAppStateController().clearSession();
		// A one-element array lets the lambda set the flag, because a local variable captured by a
		// lambda must be effectively final.
		final boolean[] live = {false};
		// startLive reports through its callback when live mode is ready. The test polls the flag
		// instead of blocking the thread that delivers the callback.
		host.service.startLive(() -> live[0] = true);
		AppHost.waitFor("live mode", () -> live[0]);

		assertFalse(prefs.getBoolean("isShowcase_", false));
		assertFalse(prefs.contains("showcaseInstallationId"));
		assertEquals(93, prefs.getInt("appVersion", -1));
		UserAccountManager account = new UserAccountManager(host.app);
		assertEquals(CloudState.SEED_USER, account.getEmail());
		assertEquals(CloudState.SEED_PASSWORD, account.getPassword());
		assertTrue(host.service.getConfigurationController() instanceof VDConfigurationController);
		assertTrue(host.service.getPrimaryController().login(account.getEmail(), account.getPassword()).isOn());
		// A recorded Login action shows the login above went to the cloud service, unlike the
		// demo's login, which recorded nothing.
		assertTrue(host.cloud.state().actions().contains("Login"));
	}
}
