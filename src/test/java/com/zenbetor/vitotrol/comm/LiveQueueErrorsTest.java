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
import com.zenbetor.vitotrol.service.LiveApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.CloudState;

/**
 * Job 5 of live mode, the request queue's error paths: a session timeout (status 6) logs in again
 * with the stored credentials and repeats the request; a lost connection parks the queue, is
 * reported to the screens, and the parked write goes out once the cloud is reachable again; a lost
 * network (the platform's connectivity broadcast) shows offline; a write the cloud refuses is
 * reported as a write failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQueueErrorsTest {
	private static final int ROOM_SETPOINT_CIRCUIT_1 = 1101;

	private LiveApp app;

	@Before
	public void setUp() throws Exception {
		app = LiveApp.start();
		app.loginAndSelectSeedDevice();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void sessionTimeoutLogsInAgainAndRepeatsTheRequest() throws Exception {
		app.cloud.simulateSessionTimeout();
		int from = app.cloud.actions().size();

		app.firstCircuit().setTarget(new RangedValue(24, 3, 37));
		app.awaitActions(from, "WriteData", "Login", "WriteData", "RequestWriteStatus");

		assertEquals(Arrays.asList("WriteData", "Login", "WriteData", "RequestWriteStatus"), app.actionsSince(from));
		assertEquals("24", app.cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));
	}

	@Test
	public void lostConnectionParksTheWriteAndReportsIt() throws Exception {
		ConfigurationController configuration = app.service.getConfigurationController();
		Reported reported = new Reported();
		configuration.addControllerExceptionListener(reported);
		app.cloud.setUnreachable(true);

		app.firstCircuit().setTarget(new RangedValue(25, 3, 37));
		AppHost.waitFor("connection failure", () -> reported.connectionLost > 0);

		AppHost.waitFor("offline state", () -> !configuration.getCurrentConnectionState().isOnline());
		assertEquals("21", app.cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));

		app.cloud.setUnreachable(false);
		AppHost.waitFor("parked write", () -> "25".equals(
				app.cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1)));
		AppHost.waitFor("online again", () -> configuration.getCurrentConnectionState().isOnline());
	}

	@Test
	public void lostNetworkIsShownOffline() throws Exception {
		ConnectivityManager network = (ConnectivityManager) app.host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);

		app.host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		AppHost.waitFor("offline state",
				() -> !app.service.getConfigurationController().getCurrentConnectionState().isOnline());
	}

	@Test
	public void writeTheCloudRefusesIsReportedAsWriteFailure() throws Exception {
		synchronized (app.cloud) {
			app.cloud.datapoint(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, "konf_raumsolltemp_rw", 1).writable = false;
		}
		Reported reported = new Reported();
		app.service.getConfigurationController().addControllerExceptionListener(reported);
		int from = app.cloud.actions().size();

		app.firstCircuit().setTarget(new RangedValue(26, 3, 37));
		AppHost.waitFor("write failure", () -> reported.writeFailed > 0);

		assertEquals(Arrays.asList("WriteData"), app.actionsSince(from));
		assertEquals(0, reported.connectionLost);
	}

	/**
	 * What a screen is told: a lost connection arrives as onRefreshFinished (CONNECTION_EXCEPTION), a
	 * write the cloud refused as onWriteFinished (WRITE_FAILURE_ON_SERVER).
	 */
	static final class Reported implements RefreshCallbacks {
		volatile int connectionLost;
		volatile int writeFailed;

		@Override
		public void onRefreshStarted() {
		}

		@Override
		public void onRefreshFinished() {
			connectionLost++;
		}

		@Override
		public void onWriteStarted() {
		}

		@Override
		public void onWriteFinished() {
			writeFailed++;
		}
	}
}
