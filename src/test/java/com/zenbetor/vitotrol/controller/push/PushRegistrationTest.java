package com.zenbetor.vitotrol.controller.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.cloud.GoogleCloudRegisterService;
import com.zenbetor.vitotrol.cloud.TokenStore;
import com.zenbetor.vitotrol.comm.rest.LiveSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.CloudState;

/**
 * Job 7, registration: the splash screen registers the app for push messages
 * (GcmManager.register starts GoogleCloudRegisterService, which stores the token of the InstanceID
 * stand-in); the live mode's PushManager hears of the new token and adds it to the push contacts
 * of each installation of the user (Get/SetNotificationChannels), then records it per user and
 * installation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	private AppHost host;

	/** GcmManager is a process-wide singleton; each test is a new process for the app. */
	@Before
	public void newProcess() throws Exception {
		Field instance = GcmManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void stop() {
		if (host != null) {
			host.stop();
		}
	}

	@Test
	public void tokenIsStoredAndUploadedAsPushContact() throws Exception {
		host = LiveSession.start();
		LiveSession.openInstallation(host);
		AppHost.launch(LoadingActivity.class, null);
		Intent register = null;
		for (Intent started; (started = shadowOf(host.app).getNextStartedService()) != null; ) {
			if (GoogleCloudRegisterService.class.getName().equals(started.getComponent().getClassName())) {
				register = started;
			}
		}
		assertNotNull(register);
		Robolectric.buildService(GoogleCloudRegisterService.class, register).create().startCommand(0, 1);
		GcmManager gcm = GcmManager.getInstance(host.app);
		AppHost.waitFor("the token", gcm::hasToken);
		String token = gcm.getToken();

		TokenStore tokens = new TokenStore(host.app);
		String key = CloudState.SEED_USER + "_" + CloudState.SEED_INSTALLATION;
		AppHost.waitFor("the token recorded for the installation", () -> token.equals(tokens.getTokenForKey(key)));
		CloudState.Channel push = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).channels.get(3);
		assertTrue(push.checked);
		assertEquals(1, push.contacts.size());
		assertEquals(token, push.contacts.get(0)[0]);
	}
}
