/*
 * Logs in through the host with the seeded credentials and checks that the returned entry carries
 * the success flag and the user's profile fields. A logout through the primary controller must
 * then succeed and be the last action the cloud recorded. A wrong password must come back as an
 * entry with isOn false, with the call returning normally.
 */
package com.zenbetor.vitotrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.account.Salutation;
import com.zenbetor.vitotrol.controller.data.LogoutResult;
import com.zenbetor.vitotrol.controller.data.ValueEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * Live mode: log in and out through the service's account controller (SOAP Login,
 * Logout). That the stored credentials are used shows in LiveQueueErrorsTest (re-login).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLoginTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void logsInWithTheUsersProfileAndLogsOut() throws Exception {
		ValueEntry user = host.login(CloudState.SEED_USER, CloudState.SEED_PASSWORD);

		assertTrue(user.isOn());
		assertEquals("Max", user.getFirstName());
		assertEquals("Mustermann", user.getLastName());
		assertEquals(Salutation.SALUTATION_MALE, user.getSalutation());

		// The logout is sent right after the login, so it runs on the session that the login
		// opened.
		LogoutResult logout = host.service.getPrimaryController().logout();
		assertTrue(logout.isOn());
		// Only the last recorded action is compared, so the earlier login requests in the list do
		// not matter.
		assertEquals("Logout", host.cloud.state().actions().get(host.cloud.state().actions().size() - 1));
	}

	@Test
	public void wrongPasswordGivesTheAppsOwnErrorNotACrash() throws Exception {
		ValueEntry result = host.login(CloudState.SEED_USER, "not-the-password");

		// The call must return normally; isOn false is what marks the rejected login.
		assertFalse(result.isOn());
		assertTrue(result.isSupported());   // status 16: unknown user or wrong password
	}
}
