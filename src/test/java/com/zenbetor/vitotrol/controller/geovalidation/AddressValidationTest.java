/*
 * Runs the address check end to end against a local HTTPS service that is started before each test
 * and stopped after it, so every test talks to a fresh service on port 443. Each test builds an
 * InstallationData through validate and hands it to an AddressValidator with a Screen as listener.
 * It then checks that the start callback has already fired, polls until a resolved list arrives,
 * and asserts the order and contents of that list and the verified flag.
 */
package com.zenbetor.vitotrol.controller.geovalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Address;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.modules.registration.InstallationData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.GeoValidationStandIn;

/**
 * The address check of a new installation (AddressValidator on GeovalidationClient, over
 * https to the address-validation stand-in, as the registration and "add installation" screens
 * start it): the suggestions come back first, the entered address last.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressValidationTest {

	private GeoValidationStandIn service;

	/** What the screens receive. */
	static final class Screen implements ValidationListener {
		/**
		 * Set by onValidationStarted. validate asserts it as soon as AddressValidator.validate
		 * returns, so the start callback must fire before that call returns, not later from
		 * background work.
		 */
		boolean progressShown;
		/**
		 * Stays null until onAddressesResolved runs. validate polls for it to become non-null, so
		 * a resolved callback that passes a null list would make the wait time out.
		 */
		List<Address> addresses;
		boolean verified;

		@Override public void onValidationStarted() { progressShown = true; }
		@Override public void onAddressesResolved(List<Address> addresses, boolean verified) {
			this.addresses = addresses;
			this.verified = verified;
		}
	}

	@Before
	public void startService() throws Exception {
		// The run trusts the stand-in's certificate through javax.net.ssl.trustStore (pom).
		service = new GeoValidationStandIn(443, AppHost.trustAddressService());
		service.start();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Town, country and country code are fixed, so only street, house number and postcode differ
	 * between tests. The Screen is returned only after it has received a list.
	 */
	private static Screen validate(String street, String houseNumber, String postcode) throws Exception {
		InstallationData entered = new InstallationData();
		entered.setStreet(street);
		entered.setHouseNumber(houseNumber);
		entered.setPostcode(postcode);
		entered.setTown("Lindenfels");
		entered.setCountry("Deutschland");
		entered.setCountryCode("DE");
		Screen screen = new Screen();
		new AddressValidator(screen).validate(entered);
		assertTrue(screen.progressShown);
		AppHost.waitFor("the address check", () -> screen.addresses != null);
		return screen;
	}

	@Test
	public void enteredAddressComesBackWithSuggestionsEnteredLast() throws Exception {
		// Expects exactly one suggestion ahead of the entered address, and the entered street
		// comes back exactly as typed, lowercase and abbreviated.
		Screen screen = validate("linden str.", "1", "35066");
		assertEquals(2, screen.addresses.size());
		Address suggestion = screen.addresses.get(0);
		assertEquals("Lindenstraße", suggestion.getThoroughfare());
		assertEquals("Lindenfels (Eder)", suggestion.getLocality());
		assertEquals(51.0589, suggestion.getLatitude(), 1e-4);
		assertEquals("linden str.", screen.addresses.get(1).getThoroughfare());
		assertFalse(screen.verified);
	}

	@Test
	public void addressTheServiceKnowsAsEnteredIsVerified() throws Exception {
		Screen screen = validate("Hauptstraße", "12", "35066");
		assertEquals("Hauptstraße", screen.addresses.get(0).getThoroughfare());
		assertTrue(screen.verified);
	}

	@Test
	public void unknownPostcodeLeavesOnlyTheEnteredAddress() throws Exception {
		// The service has no suggestion for this postcode, so the list holds only the entered
		// address, carrying the entered postcode, and verified stays false.
		Screen screen = validate("Hauptstraße", "12", "99999");
		assertEquals(1, screen.addresses.size());
		assertEquals("99999", screen.addresses.get(0).getPostalCode());
		assertFalse(screen.verified);
	}
}
