/*
 * Runs one live session through three home-screen prompts in turn, each closed before the next is
 * checked: the gateway update dialog, the maintenance information dialog a push raises, and the
 * quit dialog. The setup changes the seeded installation before the test calls host.live(), so the
 * app loads the installation with auto update on.
 */
package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.messages.MessagesTest;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.MaintenanceInfoDialogFragment;
import com.zenbetor.vitotrol.view.dialog.QuitDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * Live against the cloud stand-in: the home screen's Vitocom update prompt, the
 * maintenance-window dialog on the broadcast that a maintenance push makes the app send, and the
 * quit question when back is pressed at the root.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceUpdateQuitTest {

	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void start() throws Exception {
		// The gateway updates itself, so no Wi-Fi gateway firmware question covers the prompt.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).autoUpdate = true;
	}

	@Test
	public void updatePromptMaintenanceDialogAndQuit() throws Exception {
		HomeActivity home = AppHost.home(host.live());
		CloudState.Installation installation = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);

		// Vitocom update: "update now" releases it at the server.
		AppHost.waitFor("update prompt", () -> Screens.dialog(home, VitocomUpdateReleaseDialogFragment.class) != null);
		Screens.click(home, R.id.updateNowButton);
		// The wait needs both fields the server sets when the release request arrives.
		AppHost.waitFor("ReleaseUpdate", () -> installation.update.status == 2 && installation.update.releaseType == 1);

		// A maintenance push: the app stores the window and broadcasts it; the home screen shows it.
		MessagesTest.pushMaintenance(host);
		assertNotNull(Screens.dialog(home, MaintenanceInfoDialogFragment.class));
		String user = new UserAccountManager(host.app).getEmail();
		// shouldShowFor is asked per user with the logged-in account's e-mail. Done clears it for
		// that user, which the check after the dismissal confirms.
		assertTrue(new MaintenanceSettings(host.app).shouldShowFor(user));
		Screens.click(home, R.id.doneButton);
		assertNull(Screens.dialog(home, MaintenanceInfoDialogFragment.class));
		assertFalse(new MaintenanceSettings(host.app).shouldShowFor(user));

		// Back at the root asks to quit; quitting closes the home screen.
		home.onBackPressed();
		AppHost.idle();
		assertNotNull(Screens.dialog(home, QuitDialogFragment.class));
		// The quit dialog alone must not finish the activity. Only its leftButton does, leaving
		// RESULT_FIRST_USER as the result code.
		assertFalse(home.isFinishing());
		Screens.click(home, R.id.leftButton);
		assertTrue(home.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, org.robolectric.Shadows.shadowOf(home).getResultCode());
	}
}
