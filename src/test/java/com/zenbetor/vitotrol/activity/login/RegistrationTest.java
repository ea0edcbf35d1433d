package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.modules.registration.LocationData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.items.ListItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.CloudState;
import standin.WifiDeviceStandIn;

/** The registration wizard from the splash screen's setup button. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	@Rule public final AppHost host = new AppHost();

	/** A screen started for a result: its parent stops meanwhile and gets the result back on its return (back). */
	static <T extends Activity> ActivityController<T> away(ActivityController<?> parent, Class<T> child) throws Exception {
		// The intent the parent sent serves twice: as the child's launch intent and, kept under
		// T7.request, as the request back answers.
		Intent request = Screens.started(parent.get(), child);
		// The parent is paused and stopped as Android does while a child covers it; back depends
		// on this state to restart it.
		parent.pause().stop();
		ActivityController<T> started = AppHost.launch(child, request);
		// Stored on the child's own intent after launch, so back can recover the request from the
		// child alone, with no other shared state.
		started.get().getIntent().putExtra("T7.request", request);
		return started;
	}

	/**
	 * Waits until the child is finishing, then restarts the parent, passes it the child's result
	 * for the stored request, resumes it and idles so the parent has handled the result before the
	 * test goes on.
	 */
	static void back(ActivityController<?> parent, Activity child) throws Exception {
		AppHost.waitFor(child.getClass().getSimpleName() + " finished", child::isFinishing);
		parent.restart();
		Screens.returnResult(parent.get(), child, (Intent) child.getIntent().getParcelableExtra("T7.request"));
		parent.resume();
		AppHost.idle();
	}

	/** Taps the country in the list. */
	static void pick(CountryChoiceActivity countries, Country country) {
		ListView list = countries.findViewById(R.id.listView);
		// The label is compared with the country's name resolved in the current locale, so the
		// match doesn't depend on the language.
		String name = countries.getString(country.getNameResId());
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((ListItem) list.getAdapter().getItem(i)).getLabel())) {
				shadowOf(list).performItemClick(i);
			}
		}
	}

	@Test public void newUserNewSystemGatewayAddressCheckLicenceRegistration() throws Exception {
		host.addressService();
		WifiDeviceStandIn device = host.wifiDevice();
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
		// Camera permission is granted and a scanner installed before the tap, so the scan below
		// can answer the request the button makes.
		shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
		Screens.installScanner();
		Screens.click(registration, R.id.qrcodeButton);
		Screens.scan(registration, "7571381573112225#0123456789abcdef");
		// The scanned text is split at '#': the part before it fills the serial number, the part
		// after it the device id.
		assertEquals("7571381573112225", ((EditText) registration.findViewById(R.id.serialNumberEditText)).getText().toString());
		assertEquals("0123456789abcdef", ((EditText) registration.findViewById(R.id.deviceIdEditText)).getText().toString());
		Screens.click(registration, R.id.submitButton);

		// Wi-Fi gateway setup, asked for since the serial number is no LAN card's
		Screens.awaitMessage(registration, R.string.VitoconnectConfiguration_Registration_ConfigurationQuestion_Message);
		// Answering the question with the left button leads to the gateway setup. The network
		// joined is named by the serial's last four digits, "2225".
		Screens.click(registration, R.id.leftButton);
		Screens.joinGatewayWifi("2225");
		DeviceSetupActivity setup = away(wizard, DeviceSetupActivity.class).get();
		DeviceSetupTest.threeSteps(setup, device);
		back(wizard, setup);

		// Installation address, shown again after the gateway setup: the country from the list, the place from the map
		AppHost.waitFor("the address step", () -> registration.findViewById(R.id.r_StreetEditText) != null);
		Screens.click(registration, R.id.r_countryButton);
		CountryChoiceActivity countries = away(wizard, CountryChoiceActivity.class).get();
		pick(countries, Country.Germany);
		back(wizard, countries);
		// Only containment is checked, since the button's text may hold more than the country's
		// name.
		assertTrue(((Button) registration.findViewById(R.id.r_countryButton)).getText().toString()
				.contains(registration.getString(Country.Germany.getNameResId())));

		shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The geocoder reports this same address for both map points; its street and postcode
		// later fill the wizard's fields.
		Address there = new Address(Locale.GERMANY);
		there.setThoroughfare("Lindenstr.");
		there.setSubThoroughfare("1");
		there.setPostalCode("35108");
		there.setLocality("Birkenau");
		there.setCountryCode("DE");
		there.setCountryName("Deutschland");
		there.setAddressLine(0, "Lindenstr. 1");
		there.setAddressLine(1, "35108 Birkenau");
		Screens.click(registration, R.id.buttonMap);
		LocationChoiceActivity map = away(wizard, LocationChoiceActivity.class).get();
		// The screen keeps its map in a private field, read by reflection; it is set only once the
		// map is ready, hence the wait.
		AppHost.waitFor("the map", () -> ReflectionHelpers.getField(map, "googleMap") != null);
		GoogleMap googleMap = ReflectionHelpers.getField(map, "googleMap");
		// A tap on the map; the platform's geocoder knows the address of that point.
		List<Runnable> lookups = new ArrayList<>();
		// Async tasks are queued into lookups instead of run, so the geocoder answer can be set on
		// the task's geocoder first. reset restores the executor, then the queued lookups run with
		// that answer.
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
		googleMap.click(new LatLng(51.0285, 8.6761));
		shadowOf(map.geocodeTask.geocoder).setFromLocation(Collections.singletonList(there));
		ShadowPausedAsyncTask.reset();
		lookups.forEach(Runnable::run);
		AppHost.waitFor("the address", () -> map.findViewById(R.id.confirmLocation).isShown());
		// The marker dragged a bit further: the dragged point is the one returned.
		lookups.clear();
		ShadowPausedAsyncTask.overrideExecutor(lookups::add);
		// The marker being dragged is the first one in the map's internal marker list, also read
		// by reflection.
		googleMap.drag(ReflectionHelpers.<List<Marker>>getField(googleMap, "markers").get(0), new LatLng(51.0301, 8.6802));
		shadowOf(map.geocodeTask.geocoder).setFromLocation(Collections.singletonList(there));
		ShadowPausedAsyncTask.reset();
		lookups.forEach(Runnable::run);
		AppHost.waitFor("the address", () -> map.findViewById(R.id.confirmLocation).isShown());
		Screens.click(map, R.id.confirmLocation);
		// The result carries the dragged point, 51.0301/8.6802, not the tapped 51.0285/8.6761. The
		// asserts allow 1e-5 since the coordinates are floats.
		LocationData chosen = Parcels.unwrap(shadowOf(map).getResultIntent().getParcelableExtra("LocationData"));
		assertEquals(51.0301f, chosen.latitude, 1e-5f);
		assertEquals(8.6802f, chosen.longitude, 1e-5f);
		back(wizard, map);
		assertEquals("Lindenstr.", ((EditText) registration.findViewById(R.id.r_StreetEditText)).getText().toString());
		assertEquals("35108", ((EditText) registration.findViewById(R.id.r_PostcodeEditText)).getText().toString());
		// Address check: the service's spelling first, the entered address last; the first is taken.
		Screens.click(registration, R.id.submitButton);
		// The rows are awaited until both exist: the first holds the service's corrected spelling,
		// the second the address as entered.
		AppHost.waitFor("the suggestions", () -> registration.findViewById(R.id.suggested_addr_rv) != null
				&& ((RecyclerView) registration.findViewById(R.id.suggested_addr_rv)).getChildCount() == 2);
		RecyclerView suggestions = registration.findViewById(R.id.suggested_addr_rv);
		assertEquals("Lindenstraße 1, 35108, Birkenau (Eder)",
				((TextView) suggestions.getChildAt(0).findViewById(R.id.suggested_addr)).getText().toString());
		// Turning the phone keeps both suggestions.
		wizard.recreate();
		AppHost.idle();
		RegistrationActivity turned = wizard.get();
		assertEquals(2, ((RecyclerView) turned.findViewById(R.id.suggested_addr_rv)).getChildCount());
		Screens.click(turned, R.id.suggested_addr_continue_btn);

		// Licence, then the registration
		AppHost.waitFor("the licence step", () -> turned.findViewById(R.id.use_data_checkbox) != null);
		Screens.click(turned, R.id.eula_accept_checkbox);
		Screens.click(turned, R.id.submitButton);
		Screens.awaitMessage(turned, R.string.Register_activateAccountPopup);
		CloudState.User user = host.cloud.state().user("erika@example.com");
		assertEquals("Musterfrau", user.lastName);
		CloudState.Installation installation = host.cloud.state().installations.get(user.installationIds.get(0));
		assertEquals("Lindenstraße", installation.street);
		assertEquals("DE", installation.country);
		assertEquals("7571381573112225", installation.gatewaySerial);
		assertEquals("0123456789abcdef", installation.gatewayPassword);
		// Confirming the activation message returns to the splash screen.
		Screens.click(turned, R.id.leftButton);
		Screens.started(turned, LoadingActivity.class);
	}

	// A phone set to a country missing from the app's list still opens the wizard on its first step.
	@Config(qualifiers = "en-rGH")
	@Test public void wizardOpensUnderUnlistedCountry() throws Exception {
		// Only opening the wizard and typing in its first step are checked: the test passes if
		// this locale causes no failure on the way there.
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();
		Screens.click(splash, R.id.accessSetupButton);
		RegistrationActivity registration = AppHost.launch(RegistrationActivity.class,
				Screens.started(splash, RegistrationActivity.class)).get();
		AppHost.waitFor("the first step", () -> registration.findViewById(R.id.r_nameEditText) != null);
		Screens.type(registration, R.id.r_nameEditText, "Kwame");
	}
}
