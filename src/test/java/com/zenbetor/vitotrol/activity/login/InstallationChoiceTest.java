/*
 * Tests the installation choice that follows a login against CloudState. loginToChoice stores a
 * user who already accepted the licence, logs in from the splash screen, and returns the choice
 * activity. The first test refreshes the list, picks the installation and a second device, and
 * lands on home. The second test takes a new user through the licence, the empty choice's
 * new-installation row, a QR scan, the gateway Wi-Fi setup and the address form, until the server
 * holds the installation. row reads a row's text straight from the adapter. loginToChoice and row
 * are public and static, so they can be called without an instance.
 */
package com.zenbetor.vitotrol.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.CloudState;
import standin.WifiDeviceStandIn;

/** The installation choice after the login. */
@RunWith(RobolectricTestRunner.class)
public class InstallationChoiceTest {
	/**
	 * A new host for each test, so users and devices added to the cloud state stay within one
	 * test.
	 */
	@Rule public final AppHost host = new AppHost();

	/**
	 * Logs in from the splash screen as the stand-in's user, who accepted the licence before. With
	 * push, the platform also runs the push registration service that the splash screen asks for.
	 */
	public static InstallationChoiceActivity loginToChoice(AppHost host, boolean push) throws Exception {
		// Credentials and licence acceptance are stored before the splash screen starts. Because
		// of this, the login leads straight to the installation choice.
		UserAccountManager account = new UserAccountManager(host.app);
		account.saveCredentials(CloudState.SEED_USER, null);
		account.setEulaAccepted();
		LoadingActivity splash = AppHost.launch(LoadingActivity.class, null).get();
		if (push) {
			// Push registration is run after the splash launch, since it is the service the splash
			// screen asks for.
			host.registerForPush();
		}
		LoginActivity login = LoginTest.openLogin(splash);
		LoginTest.login(login, CloudState.SEED_USER, CloudState.SEED_PASSWORD);
		return Screens.follow(login, InstallationChoiceActivity.class);
	}

	public static String row(ListView list, int position) {
		// The row view is built from the adapter with a null convertView, so it can be read
		// without the list being laid out.
		return ((CheckedTextView) list.getAdapter().getView(position, null, list).findViewById(R.id.checkedTextView)).getText().toString();
	}

	@Test public void listRefreshAndPickLeadToHome() throws Exception {
		// A second device in the installation, so the device choice lists both.
		host.cloud.state().addDevice(CloudState.SEED_INSTALLATION, 22, "Vitocal 200-S", "Vitocal 200-S");
		InstallationChoiceActivity choice = loginToChoice(host, false);
		ListView list = choice.findViewById(R.id.listView);
		// Exactly one installation is expected, because the added device sits in the seeded
		// installation.
		AppHost.waitFor("the installations", () -> list.getAdapter().getCount() == 1);
		assertEquals("Einfamilienhaus", row(list, 0));

		// Only the server's name changes here. The list shows it after the refresh button.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).name = "Ferienhaus";
		Screens.click(choice, R.id.refreshInstallationsButton);
		AppHost.waitFor("the refreshed list", () -> list.getAdapter().getCount() == 1 && row(list, 0).equals("Ferienhaus"));

		shadowOf(list).performItemClick(0);
		DeviceChoiceActivity devices = Screens.follow(choice, DeviceChoiceActivity.class);
		ExpandableListView deviceList = devices.findViewById(R.id.listView);
		AppHost.waitFor("the devices", () -> deviceList.getExpandableListAdapter() != null);
		// Two groups, one for each device of the installation.
		assertEquals(2, deviceList.getExpandableListAdapter().getGroupCount());
		// The flat position of group 1 is used both as the child index and as the click position.
		// This holds while the list is not scrolled.
		int second = deviceList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
		deviceList.performItemClick(deviceList.getChildAt(second), second, 0);
		Intent home = Screens.started(devices, HomeActivity.class);
		assertTrue(home.getBooleanExtra("installationChanged", false));
		// The picked device, 22, is now the active device of the active installation.
		assertEquals(22, host.service.getConfigurationController().getInstallationsController().getActive().getActive().getDeviceId());
		assertTrue(host.cloud.state().actions().contains("GetData"));
	}

	@Test public void newInstallationIsCheckedThenAdded() throws Exception {
		// The address service is started for the address step later in the test.
		host.addressService();
		// The new user has no installations, so the choice shows only its new-installation row.
		CloudState.User user = host.cloud.state().addUser("neu@example.com", "Anlage-2024");
		// A new user: login, licence, then the empty choice with its "new installation" row.
		LoginActivity login = LoginTest.openLogin(AppHost.launch(LoadingActivity.class, null).get());
		LoginTest.login(login, "neu@example.com", "Anlage-2024");
		// The licence activity is launched by hand from the started intent, and its result is
		// handed back to the login with returnResult.
		Intent request = Screens.started(login, LicenceAgreementActivity.class);
		LicenceAgreementActivity licence = AppHost.launch(LicenceAgreementActivity.class, request).get();
		AppHost.waitFor("the user's profile", () -> host.service.getModuleController().getData().getUserId() != null);
		Screens.click(licence, R.id.eula_accept_checkbox);
		Screens.click(licence, R.id.submitButton);
		AppHost.waitFor("the licence accepted", licence::isFinishing);
		Screens.returnResult(login, licence, request);
		ActivityController<InstallationChoiceActivity> choice = AppHost.launch(InstallationChoiceActivity.class,
				Screens.started(login, InstallationChoiceActivity.class));
		ListView list = choice.get().findViewById(R.id.listView);
		AppHost.waitFor("the new installation row", () -> list.getAdapter().getCount() == 1
				&& row(list, 0).equals(choice.get().getString(R.string.Installation_registration_title)));

		shadowOf(list).performItemClick(0);
		ActivityController<InstallationAddActivity> adding = RegistrationTest.away(choice, InstallationAddActivity.class);
		InstallationAddActivity add = adding.get();

		// The gateway's QR code; the camera permission is asked for first.
		Screens.installScanner();
		Screens.click(add, R.id.qrcodeButton);
		ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
		shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
		// Robolectric does not answer permission requests. The grant is set on the shadow app, and
		// the callback is called directly with the activity's own request code.
		add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		// The part before "#" is the serial number that the server later stores as gatewaySerial.
		Screens.scan(add, "7571381573119999#fedcba9876543210");
		Screens.click(add, R.id.submitButton);
		Screens.awaitMessage(add, R.string.VitoconnectConfiguration_Registration_ConfigurationQuestion_Message);
		// Left button: the dialog's choice to run the gateway's Wi-Fi setup.
		Screens.click(add, R.id.leftButton);    // the gateway's Wi-Fi setup
		WifiDeviceStandIn device = host.wifiDevice();
		// "9999" is the same as the last four digits of the scanned serial number.
		Screens.joinGatewayWifi("9999");
		DeviceSetupActivity setup = RegistrationTest.away(adding, DeviceSetupActivity.class).get();
		DeviceSetupTest.threeSteps(setup, device);
		// Returning from the setup hands its result back to the add screen.
		RegistrationTest.back(adding, setup);

		// Then the address, in Germany
		AppHost.waitFor("the address form", () -> add.findViewById(R.id.r_StreetEditText) != null);
		Screens.click(add, R.id.r_countryButton);
		CountryChoiceActivity countries = RegistrationTest.away(adding, CountryChoiceActivity.class).get();
		RegistrationTest.pick(countries, Country.Germany);
		// The country choice's result goes back to the add screen before the address fields are
		// typed.
		RegistrationTest.back(adding, countries);
		Screens.type(add, R.id.r_StreetEditText, "Lindenstraße");
		Screens.type(add, R.id.r_HouseNumberEditText, "1");
		Screens.type(add, R.id.r_PostcodeEditText, "35066");
		Screens.type(add, R.id.r_TownEditText, "Lindenfels (Eder)");
		Screens.click(add, R.id.submitButton);
		RegistrationTest.back(choice, add);

		// The new installation is the user's first installation id.
		CloudState.Installation added = host.cloud.state().installations.get(user.installationIds.get(0));
		assertEquals("7571381573119999", added.gatewaySerial);
		assertEquals("Lindenstraße", added.street);
		// Its gateway is not yet online: the choice says so.
		Screens.awaitMessage(choice.get(), R.string.Installation_alert_notReady_message);
	}
}
