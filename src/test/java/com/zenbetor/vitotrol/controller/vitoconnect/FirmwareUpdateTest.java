/*
 * Opens a live session and takes the configuration's firmware controller as an UpdateManager. The
 * first test registers a message listener and waits for the offered version. It then presses
 * update now and waits until the gateway's update status and preference change on the cloud
 * service. The second test presses skip first, then checks that a listener registered afterwards
 * gets no offer.
 */
package com.zenbetor.vitotrol.controller.vitoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenbetor.vitotrol.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * The firmware update of the Wi-Fi gateway, as the home screen runs it: it hands itself to
 * the configuration's firmware controller (UpdateManager), which asks GET /gateways/{id} and
 * GET /updates/gateways/{id} and reports the offered version; the update dialog's buttons answer
 * through UpdateManager's ActionCallbacks (POST /updates/gateways/{id}/accept).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

	@Rule
	public final AppHost host = new AppHost();

	private UpdateManager openHome() throws Exception {
		host.live();
		// Throws ClassCastException unless the live configuration's firmware controller is an
		// UpdateManager.
		return (UpdateManager) host.service.getConfigurationController().getFirmwareController();
	}

	@Test
	public void offeredUpdateIsShownAndAccepted() throws Exception {
		UpdateManager updates = openHome();
		CloudState.Installation gateway = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);
		final String[] offered = {null};
		// The listener receives the offered version string, and the one-element array carries it
		// out of the lambda.
		updates.setMessageListener(message -> offered[0] = message);
		AppHost.waitFor("the offered version", () -> offered[0] != null);
		assertEquals("1.3.0", offered[0]);

		// The dialog's "update now" button.
		updates.onUpdateNow();
		// The wait is on the service's record, so it ends only once the accept request has arrived
		// there. Update now leaves the preference "2", and skip leaves "1".
		AppHost.waitFor("the update released", () -> gateway.update.status == 2);
		assertEquals("2", gateway.updatePreference);
	}

	@Test
	public void skippedUpdateIsNotOfferedAgainTheSameDay() throws Exception {
		UpdateManager updates = openHome();
		CloudState.Installation gateway = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);
		// The dialog's "skip" button.
		updates.onSkipUpdate();
		AppHost.waitFor("the answer", () -> "1".equals(gateway.updatePreference));
		assertEquals(1, gateway.update.status);

		final String[] offered = {null};
		updates.setMessageListener(message -> offered[0] = message);
		// When nothing is offered there is no event to wait for. The test therefore sleeps
		// briefly, calls AppHost.idle and then expects the listener to have stayed silent.
		Thread.sleep(300);
		AppHost.idle();
		assertNull(offered[0]);
	}
}
