package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.cloud.GoogleCloudMessageListenerService;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.notification.Notification;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.MaintenanceInfoDialogFragment;
import com.zenbetor.vitotrol.view.dialog.QuitDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.CloudState;

/**
 * Job 7, live against the cloud stand-in: the home screen's Vitocom update prompt, the
 * maintenance-window dialog on the broadcast that a maintenance push makes the app send, and the
 * quit question when back is pressed at the root.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceUpdateQuitTest {

	private AppHost host;

	@Before
	public void start() throws Exception {
		host = AppHost.start();
		// The gateway updates itself, so no Wi-Fi gateway firmware question covers the prompt.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).autoUpdate = true;
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void updatePromptMaintenanceDialogAndQuit() throws Exception {
		HomeActivity home = AppHost.launch(HomeActivity.class, HomeJourney.live(host)).get();
		CloudState.Installation installation = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);

		// Vitocom update: "update now" releases it at the server.
		AppHost.waitFor("update prompt", () -> HomeJourney.dialog(home, VitocomUpdateReleaseDialogFragment.class) != null);
		HomeJourney.tap(home, R.id.updateNowButton);
		AppHost.waitFor("ReleaseUpdate", () -> installation.update.status == 2 && installation.update.releaseType == 1);

		// A maintenance push: the app stores the window and broadcasts it; the home screen shows it.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Bundle push = new Bundle();
		push.putString(Notification.TYPE, "Maintenance");
		push.putString(Notification.ALERT, "Wartungsarbeiten");
		push.putString(Notification.DATE_FROM, format.format(new Date(System.currentTimeMillis() + 3600000L)));
		push.putString(Notification.DATE_TO, format.format(new Date(System.currentTimeMillis() + 7200000L)));
		Robolectric.buildService(GoogleCloudMessageListenerService.class).create().get()
				.onMessageReceived(host.app.getString(R.string.constant_gcm_senderId), push);
		AppHost.idle();
		assertNotNull(HomeJourney.dialog(home, MaintenanceInfoDialogFragment.class));
		String user = new UserAccountManager(host.app).getEmail();
		assertTrue(new MaintenanceSettings(host.app).shouldShowFor(user));
		HomeJourney.tap(home, R.id.doneButton);
		assertNull(HomeJourney.dialog(home, MaintenanceInfoDialogFragment.class));
		assertFalse(new MaintenanceSettings(host.app).shouldShowFor(user));

		// Back at the root asks to quit; quitting closes the home screen.
		home.onBackPressed();
		AppHost.idle();
		assertNotNull(HomeJourney.dialog(home, QuitDialogFragment.class));
		assertFalse(home.isFinishing());
		HomeJourney.tap(home, R.id.leftButton);
		assertTrue(home.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, org.robolectric.Shadows.shadowOf(home).getResultCode());
	}
}
