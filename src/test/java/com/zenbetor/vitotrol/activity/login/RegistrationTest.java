package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import standin.CloudState;
import standin.GeoValidationStandIn;
import standin.WifiDeviceStandIn;

/** Job 5: the registration wizard from the splash screen's setup button. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	AppHost host;
	GeoValidationStandIn geovalidation;
	WifiDeviceStandIn device;

	@Before public void setUp() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out; com.zenbetor.vitotrol.utils.AppLog.setLevel(com.zenbetor.vitotrol.utils.LogLevel.VERBOSE);
		host = AppHost.start();
		// The run trusts the stand-in's certificate through javax.net.ssl.trustStore (pom).
		geovalidation = new GeoValidationStandIn(443, GeoValidationStandIn.createKeyStores(
				new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile()));
		geovalidation.start();
		device = new WifiDeviceStandIn(80);
		device.start();
	}

	@After public void tearDown() {
		device.stop();
		geovalidation.stop();
		host.stop();
	}

	/** A child screen started for a result: the parent stops meanwhile and gets the result back on its return. */
	static <T extends Activity> T away(ActivityController<?> parent, Class<T> child) throws Exception {
		Intent request = Screens.started(parent.get(), child);
		parent.pause().stop();
		T started = AppHost.launch(child, request).get();
		started.getIntent().putExtra("T7.request", request);
		return started;
	}

	static void back(ActivityController<?> parent, Activity child) throws Exception {
		AppHost.waitFor(child.getClass().getSimpleName() + " finished", child::isFinishing);
		parent.restart();
		Screens.returnResult(parent.get(), child, (Intent) child.getIntent().getParcelableExtra("T7.request"));
		parent.resume();
		AppHost.idle();
	}

	@Test public void newUserNewSystemGatewayAddressCheckLicenceRegistration() throws Exception {
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();
		Screens.click(splash, R.id.accessSetupButton);
		ActivityController<RegistrationActivity> wizard = AppHost.launch(RegistrationActivity.class,
				Screens.started(splash, RegistrationActivity.class));
		RegistrationActivity registration = wizard.get();

		// New user
		Screens.type(registration, R.id.r_nameEditText, "Erika");
		Screens.type(registration, R.id.r_surnameEditText, "Musterfrau");
		Screens.type(registration, R.id.r_emailEditText, "erika@example.com");
		Screens.type(registration, R.id.r_passwordEditText, "Sicher-2024");
		Screens.type(registration, R.id.r_confirmPasswordEditText, "Sicher-2024");
		Screens.click(registration, R.id.r_nextButton);

		// New system: the QR code through the scanner app
		AppHost.waitFor("the system step", () -> registration.findViewById(R.id.qrcodeButton) != null);
		shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
		ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(scanner);
		IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
		scan.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(scanner, scan);
		Screens.click(registration, R.id.qrcodeButton);
		Intent scanRequest = shadowOf(registration).getNextStartedActivity();
		System.out.println("XX scan " + scanRequest);
		shadowOf(registration).receiveResult(scanRequest, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "7571381573112225#0123456789abcdef"));
		AppHost.idle();
		assertEquals("7571381573112225", ((EditText) registration.findViewById(R.id.serialNumberEditText)).getText().toString());
		assertEquals("0123456789abcdef", ((EditText) registration.findViewById(R.id.deviceIdEditText)).getText().toString());
		Screens.click(registration, R.id.submitButton);

		// Wi-Fi gateway setup, asked for since the serial number is no LAN card's
		Screens.awaitMessage(registration, R.string.VitoconnectConfiguration_Registration_ConfigurationQuestion_Message);
		Screens.dialog(registration).getView().findViewById(R.id.leftButton).performClick();
		Screens.joinGatewayWifi("2225");
		DeviceSetupActivity setup = away(wizard, DeviceSetupActivity.class);
		DeviceSetupTest.threeSteps(setup, device);
		back(wizard, setup);

		// Installation address: the country from the list, the place from the map
		AppHost.waitFor("the address step", () -> registration.findViewById(R.id.r_StreetEditText) != null);
		Screens.click(registration, R.id.r_countryButton);
		CountryChoiceActivity countries = away(wizard, CountryChoiceActivity.class);
		ListView list = countries.findViewById(R.id.listView);
		String germany = countries.getString(Country.Germany.getNameResId());
		for (int i = 0; i < list.getCount(); i++) {
			if (germany.equals(((com.zenbetor.vitotrol.view.items.ListItem) list.getAdapter().getItem(i)).getLabel())) {
				shadowOf(list).performItemClick(i);
			}
		}
		back(wizard, countries);
		System.out.println("XX country " + ((android.widget.Button) registration.findViewById(R.id.r_countryButton)).getText());

		shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Address there = new Address(Locale.GERMANY);
		there.setThoroughfare("Viessmannstr.");
		there.setSubThoroughfare("1");
		there.setPostalCode("35108");
		there.setLocality("Allendorf");
		there.setCountryCode("DE");
		there.setCountryName("Deutschland");
		there.setAddressLine(0, "Viessmannstr. 1");
		there.setAddressLine(1, "35108 Allendorf");
		shadowOf(new Geocoder(host.app)).setFromLocation(Collections.singletonList(there));
		Screens.click(registration, R.id.buttonMap);
		LocationChoiceActivity map = away(wizard, LocationChoiceActivity.class);
		AppHost.waitFor("the map", () -> ReflectionHelpers.getField(map, "googleMap") != null);
		GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
		googleMap.click(new LatLng(51.0285, 8.6761));
		AppHost.waitFor("the address", () -> map.findViewById(R.id.confirmLocation).isShown());
		Screens.click(map, R.id.confirmLocation);
		back(wizard, map);
		System.out.println("XX street " + ((EditText) registration.findViewById(R.id.r_StreetEditText)).getText());
		Screens.click(registration, R.id.submitButton);
		AppHost.waitFor("the suggestions", () -> registration.findViewById(R.id.suggested_addr_rv) != null);
		RecyclerView suggestions = registration.findViewById(R.id.suggested_addr_rv);
		AppHost.waitFor("rows", () -> suggestions.getChildCount() > 0);
		for (int i = 0; i < suggestions.getChildCount(); i++) {
			System.out.println("XX sugg " + ((android.widget.TextView) suggestions.getChildAt(i).findViewById(R.id.suggested_addr)).getText());
		}
	}
}
