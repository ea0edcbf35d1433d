package com.zenbetor.vitotrol.controller.vitoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.WifiDeviceStandIn;

/**
 * The Wi-Fi gateway setup (VitoconnectWifiSetup, as the second setup screen drives it) while
 * the phone is on the gateway's own Wi-Fi: the networks the device sees are listed, one entry per
 * name with the strongest signal, and the chosen one goes to the device with its password.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

	@Rule
	public final AppHost host = new AppHost();
	private WifiDeviceStandIn device;

	@Before
	public void onTheGatewaysWifi() throws Exception {
		device = host.wifiDevice();
		Screens.joinGatewayWifi("2225");
	}

	@Test
	public void networksAreListedAndTheChosenOneIsSentWithItsPassword() throws Exception {
		VitoconnectWifiSetup setup = new VitoconnectWifiSetup(host.app, "7571381573112225");
		List<WifiSetupState> states = new ArrayList<>();
		List<List<DetailedWiFiDTO>> found = new ArrayList<>();
		setup.setStateListener(state -> {
			synchronized (states) {
				states.add(state);
			}
		});
		setup.setNetworksListener(found::add);
		setup.start();
		AppHost.waitFor("the device's networks", () -> !found.isEmpty());

		List<DetailedWiFiDTO> networks = found.get(0);
		assertEquals(3, networks.size());
		DetailedWiFiDTO home = null;
		for (DetailedWiFiDTO network : networks) {
			if (network.getSsid().equals("HomeNet")) {
				home = network;
			}
		}
		assertEquals(Integer.valueOf(-48), home.getSignal());

		// A network the device refuses (secured, no password) fails the setup, as the screen shows.
		BaseWiFiDTO refused = BaseWiFiDTO.fromDetailedWiFi(home);
		refused.setPassword("");
		setup.setWifiNetwork(refused);
		awaitState(states, WifiSetupState.COMMUNICATION_FAILED);

		// The credentials dialog hands the network back with the typed password.
		BaseWiFiDTO chosen = BaseWiFiDTO.fromDetailedWiFi(home);
		chosen.setPassword("Geheim-2024");
		setup.setWifiNetwork(chosen);
		awaitState(states, WifiSetupState.NETWORK_SET);
		assertEquals("HomeNet", device.getConfiguredSsid());
		assertEquals("Geheim-2024", device.getConfiguredPassword());
		assertEquals(Integer.valueOf(4), device.getConfiguredCipher());
		assertTrue(states.contains(WifiSetupState.CONNECTED));
	}

	private static void awaitState(List<WifiSetupState> states, WifiSetupState state) throws Exception {
		AppHost.waitFor(state.toString(), () -> {
			synchronized (states) {
				return states.contains(state);
			}
		});
	}
}
