package com.zenbetor.vitotrol.controller.vitoconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.BaseWiFiDTO;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import standin.WifiDeviceStandIn;

/**
 * Job 5: the Wi-Fi gateway setup (VitoconnectWifiSetup, as the second setup screen drives it) while
 * the phone is on the gateway's own Wi-Fi: the networks the device sees are listed, one entry per
 * name with the strongest signal, and the chosen one goes to the device with its password.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

	private AppHost host;
	private WifiDeviceStandIn device;

	@Before
	public void onTheGatewaysWifi() throws Exception {
		host = AppHost.start();
		device = new WifiDeviceStandIn(80);
		device.start();
		Application app = host.app;
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("VITOCONNECT-2225");
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 2}));
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.dns1 = 0x0101a8c0;
		shadowOf(wifi).setDhcpInfo(dhcp);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void stopDevice() {
		device.stop();
		host.stop();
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

		// The credentials dialog hands the network back with the typed password.
		BaseWiFiDTO chosen = BaseWiFiDTO.fromDetailedWiFi(home);
		chosen.setPassword("Geheim-2024");
		setup.setWifiNetwork(chosen);
		AppHost.waitFor("the network set", () -> {
			synchronized (states) {
				return states.contains(WifiSetupState.NETWORK_SET);
			}
		});
		assertEquals("HomeNet", device.getConfiguredSsid());
		assertEquals("Geheim-2024", device.getConfiguredPassword());
		assertEquals(Integer.valueOf(4), device.getConfiguredCipher());
		assertTrue(states.contains(WifiSetupState.CONNECTED));
	}
}
