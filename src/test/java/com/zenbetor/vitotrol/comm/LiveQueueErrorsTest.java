/*
 * Drives the live request queue against the cloud state through an AppHost built with liveFirst.
 * Each test changes the first heating circuit's room setpoint with setTarget, then waits for the
 * matching result. That result is a sequence of cloud actions logged since a mark, a stored
 * datapoint value, or a count on a RefreshCallbacks listener registered with the configuration
 * controller. Every wait goes through AppHost.waitFor or awaitActions, which poll until their
 * condition holds.
 */
package com.zenbetor.vitotrol.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.RefreshCallbacks;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.RangedValue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.CloudState;

/**
 * Live mode, the request queue's error paths: a session timeout (status 6) logs in again
 * with the stored credentials and repeats the request; a lost connection parks the queue, is
 * reported to the screens, and the parked write goes out once the cloud is reachable again; a lost
 * network (the platform's connectivity broadcast) shows offline; a write the cloud refuses is
 * reported as a write failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQueueErrorsTest {
	/**
	 * Cloud datapoint id of circuit 1's room setpoint; the tests read its stored value by
	 * installation, device and this id, and it starts at 21.
	 */
	private static final int ROOM_SETPOINT_CIRCUIT_1 = 1101;

	@Rule
	public final AppHost host = new AppHost().liveFirst();

	@Test
	public void sessionTimeoutLogsInAgainAndRepeatsTheRequest() throws Exception {
		host.cloud.state().simulateSessionTimeout();
		// Marks how many actions the cloud has logged so far, so actionsSince(from) yields only
		// those this test causes.
		int from = host.cloud.state().actions().size();

		host.firstCircuit().setTarget(new RangedValue(24, 3, 37));
		// The first WriteData meets the timeout, so the queue logs in with the stored credentials,
		// repeats WriteData and then asks RequestWriteStatus; awaitActions blocks until that
		// sequence has been logged.
		host.awaitActions(from, "WriteData", "Login", "WriteData", "RequestWriteStatus");

		assertEquals(Arrays.asList("WriteData", "Login", "WriteData", "RequestWriteStatus"), host.actionsSince(from));
		assertEquals("24", host.cloud.state().value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));
	}

	@Test
	public void lostConnectionParksTheWriteAndReportsIt() throws Exception {
		ConfigurationController configuration = host.service.getConfigurationController();
		Reported reported = new Reported();
		// The listener is registered before the cloud becomes unreachable, so the first failure is
		// counted.
		configuration.addControllerExceptionListener(reported);
		host.cloud.state().setUnreachable(true);

		host.firstCircuit().setTarget(new RangedValue(25, 3, 37));
		AppHost.waitFor("connection failure", () -> reported.connectionLost > 0);

		AppHost.waitFor("offline state", () -> !configuration.getCurrentConnectionState().isOnline());
		// While the cloud is unreachable the value is still the seed's 21, so the write of 25 was
		// held back, neither applied nor replaced.
		assertEquals("21", host.cloud.state().value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));

		host.cloud.state().setUnreachable(false);
		// Once the cloud is reachable again the held write must go out by itself; no second
		// setTarget is issued.
		AppHost.waitFor("parked write", () -> "25".equals(
				host.cloud.state().value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1)));
		AppHost.waitFor("online again", () -> configuration.getCurrentConnectionState().isOnline());
	}

	@Test
	public void lostNetworkIsShownOffline() throws Exception {
		ConnectivityManager network = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the connectivity broadcast sent below reports no connection.
		shadowOf(network).setActiveNetworkInfo(null);

		host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		AppHost.waitFor("offline state",
				() -> !host.service.getConfigurationController().getCurrentConnectionState().isOnline());
	}

	@Test
	public void writeTheCloudRefusesIsReportedAsWriteFailure() throws Exception {
		synchronized (host.cloud.state()) {
			host.cloud.state().datapoint(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, "konf_raumsolltemp_rw", 1).writable = false;
		}
		Reported reported = new Reported();
		host.service.getConfigurationController().addControllerExceptionListener(reported);
		int from = host.cloud.state().actions().size();

		host.firstCircuit().setTarget(new RangedValue(26, 3, 37));
		AppHost.waitFor("write failure", () -> reported.writeFailed > 0);

		// A single WriteData means a refused write brings neither a retry nor a login, and
		// connectionLost staying 0 shows it was not taken for a lost connection.
		assertEquals(Arrays.asList("WriteData"), host.actionsSince(from));
		assertEquals(0, reported.connectionLost);
	}

	/**
	 * What a screen is told: a lost connection arrives as onConnectionError (CONNECTION_EXCEPTION), a
	 * write the cloud refused as onWriteFailedOnServer (WRITE_FAILURE_ON_SERVER).
	 */
	static final class Reported implements RefreshCallbacks {
		/**
		 * Volatile so that the conditions polled by waitFor see the counts the callbacks raise.
		 */
		volatile int connectionLost;
		volatile int writeFailed;

		@Override
		public void onConfigurationError() {
		}

		@Override
		public void onConnectionError() {
			connectionLost++;
		}

		@Override
		public void onRefreshFailedOnServer() {
		}

		@Override
		public void onWriteFailedOnServer() {
			writeFailed++;
		}
	}
}
