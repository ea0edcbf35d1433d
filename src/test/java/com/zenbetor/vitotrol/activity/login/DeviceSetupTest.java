/*
 * Runs the gateway's Wi-Fi setup activity against the device that host.wifiDevice() provides.
 * openSetup joins the gateway's Wi-Fi, launches the setup and submits the serial number.
 * toHomeNetPassword then does step 1 and picks a network, leaving its password dialog open.
 * threeSteps fills in the password and checks what the device stored. Package-level threeSteps
 * lets InstallationChoiceTest run the same steps in a registration flow.
 */
package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.controller.vitoconnect.VitoconnectWifiSetup;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.LogLevel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.WifiDeviceStandIn;

/** The three Wi-Fi gateway steps, against the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSetupTest {
	/**
	 * A new host for each test gives each one its own Wi-Fi device.
	 */
	@Rule public final AppHost host = new AppHost();

	/** Steps 1 to 3 on the screen the setup shows; the gateway ends on the home Wi-Fi. */
	static void threeSteps(DeviceSetupActivity setup, WifiDeviceStandIn device) throws Exception {
		DialogFragment credentials = toHomeNetPassword(setup);
		((EditText) credentials.getView().findViewById(R.id.passwordEditText)).setText("Geheim-2024");
		credentials.getView().findViewById(R.id.submitButton).performClick();
		// The device exchange is asynchronous, so step 3 is recognised by polling until its repeat
		// button exists.
		AppHost.waitFor("step 3", () -> setup.findViewById(R.id.repeatButton) != null);
		// The device must hold the SSID and password exactly as chosen and typed.
		assertEquals("HomeNet", device.getConfiguredSsid());
		assertEquals("Geheim-2024", device.getConfiguredPassword());
		Screens.click(setup, R.id.submitButton);              // 3: finished
	}

	/** Step 1, then step 2 as far as the password of a network the gateway sees. */
	private static DialogFragment toHomeNetPassword(DeviceSetupActivity setup) throws Exception {
		Screens.click(setup, R.id.submitButton);              // 1: the gateway was reset
		// Step 2 is recognised by its network list appearing.
		AppHost.waitFor("step 2", () -> setup.findViewById(R.id.networksRecyclerView) != null);
		RecyclerView networks = setup.findViewById(R.id.networksRecyclerView);
		Screens.clickRow(networks, "HomeNet");               // 2: a network the gateway sees
		// The row click opens the password dialog. It is returned so the caller can fill it in or
		// leave it empty.
		return Screens.dialog(setup);
	}

	/** The setup as the settings open it, past the serial number, with the gateway's Wi-Fi joined. */
	private static DeviceSetupActivity openSetup() throws Exception {
		// "2225" is the same as the last four digits of the serial number typed below.
		Screens.joinGatewayWifi("2225");
		DeviceSetupActivity setup = AppHost.launch(DeviceSetupActivity.class, null).get();
		Screens.type(setup, R.id.serialNumberEditText, "7571381573112225");
		Screens.click(setup, R.id.submitButton);
		return setup;
	}

	@Test public void theGatewayJoinsTheHomeWifiInThreeSteps() throws Exception {
		// The device is created before the setup opens, so the setup talks to it from the first
		// step.
		WifiDeviceStandIn device = host.wifiDevice();
		DeviceSetupActivity setup = openSetup();
		threeSteps(setup, device);

		AppHost.waitFor("the setup finished", setup::isFinishing);
		// The setup reports RESULT_OK to whatever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
	}

	@Test public void aRefusedNetworkLeavesTheSetupOnItsStep() throws Exception {
		WifiDeviceStandIn device = host.wifiDevice();
		DeviceSetupActivity setup = openSetup();
		DialogFragment credentials = toHomeNetPassword(setup);
		// The secured network with no password: the gateway refuses it. The failure branch logs the
		// error's message, then its body (this build logs nothing unless asked).
		AppLog.setLevel(LogLevel.VERBOSE);
		// The password field is left empty before submitting.
		credentials.getView().findViewById(R.id.submitButton).performClick();
		// Waiting for the two "Error: " lines (the message, then the body) makes sure the failure
		// branch has run to its end before the screen is checked.
		AppHost.waitFor("the refusal's body", () -> ShadowLog.getLogsForTag(VitoconnectWifiSetup.TAG).stream()
				.filter(log -> log.msg.startsWith("Error: ")).count() == 2);
		// The screen stays on step 2, step 3 never appears, and the device stores no network.
		assertNotNull(setup.findViewById(R.id.networksRecyclerView));
		assertNull(setup.findViewById(R.id.repeatButton));
		assertNull(device.getConfiguredSsid());
	}
}
