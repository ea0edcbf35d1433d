/*
 * Follows a push token from the splash screen to the cloud service. After registration it waits
 * for GcmManager to hold a token, then for TokenStore to record that token under the
 * user-and-installation key. Finally it reads the installation's push channel on the service. Each
 * step is a poll, because the test has no callback that signals the end of registration or of the
 * upload.
 */
package com.zenbetor.vitotrol.controller.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.cloud.GcmManager;
import com.zenbetor.vitotrol.cloud.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * Registration: the splash screen registers the app for push messages
 * (GcmManager.register starts GoogleCloudRegisterService, which stores the token of the InstanceID
 * stand-in); the live mode's PushManager hears of the new token and adds it to the push contacts
 * of each installation of the user (Get/SetNotificationChannels), then records it per user and
 * installation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void tokenIsStoredAndUploadedAsPushContact() throws Exception {
		host.live();
		AppHost.launch(LoadingActivity.class, null);
		assertTrue(host.registerForPush());
		GcmManager gcm = GcmManager.getInstance(host.app);
		AppHost.waitFor("the token", gcm::hasToken);
		String token = gcm.getToken();

		TokenStore tokens = new TokenStore(host.app);
		// TokenStore keys the token by the user and the installation id joined with an underscore,
		// which is how the test finds the per-installation record.
		String key = CloudState.SEED_USER + "_" + CloudState.SEED_INSTALLATION;
		AppHost.waitFor("the token recorded for the installation", () -> token.equals(tokens.getTokenForKey(key)));
		// Index 3 of the seeded installation's channels is read as the push channel. It must now
		// be checked and hold exactly one contact, the new token.
		CloudState.Channel push = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).channels.get(3);
		assertTrue(push.checked);
		assertEquals(1, push.contacts.size());
		assertEquals(token, push.contacts.get(0)[0]);
	}
}
