/*
 * Covers the self-service web page, the settings rows with the screens they open, and the
 * notification contacts, on a 400x800 dp screen. Most checks move through the UI via Screens and
 * MenuFlow, then read the result from the app's controllers or from CloudState. The contact tests
 * edit the e-mail channel in nested views that are reached through MenuFlow.top. The contacts
 * reach the cloud only when the screen is left, so the first contact test waits on CloudState's
 * channels under its monitor.
 */
package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.info.InfoActivity;
import com.zenbetor.vitotrol.activity.login.DeviceSetupActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.activity.menu.settings.SettingsActivity;
import com.zenbetor.vitotrol.activity.menu.settings.notifications.NotificationContactsActivity;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.CloudState;

/** Jobs 9-11: the self-service page, the settings and the notification contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class SettingsTest {

	/**
	 * JUnit creates a new test instance per method, so each test has its own AppHost.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/** Opens the settings with the tile menu's settings button. */
	private static SettingsActivity openSettings(HomeActivity home) throws Exception {
		// The tile menu must be open before its settings button can be clicked.
		MenuFlow.openMenu(home);
		Screens.click(home, R.id.settingsButton);
		return Screens.follow(home, SettingsActivity.class);
	}

	@Test
	public void selfServicePageLoadsAndBackStepsThroughItsHistory() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 200-W", 0));
		SelfServiceActivity page = MenuFlow.openTile(home, MenuItem.SELF_SERVICE, SelfServiceActivity.class).get();
		WebView web = (WebView) page.findViewById(R.id.self_service_web_view);
		// The Robolectric shadow records the last URL loaded, which must equal the address string
		// resource.
		assertEquals(page.getString(R.string.preferenceSelf_ServiceAddress), shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		// The shadow sets the back history directly: with history, back calls goBack once and the
		// page stays; without it, back finishes the page.
		shadowOf(web).setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(web).setCanGoBack(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void settingsRowsAndTheScreensTheyOpen() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		SettingsActivity settings = openSettings(home);

		// Temperature unit and usage data toggle in place.
		Screens.tap(settings, R.string.Settings_units_temperature_title);
		assertEquals(TemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT, host.service.getAppStateController().getTemperatureUnit());
		assertEquals(settings.getString(TemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT.getUnitNameResId()), MenuFlow.rowValue(settings, R.string.Settings_units_temperature_title));
		// The usage flag is read before the tap, so the check works from either starting value.
		boolean usage = host.service.getAppStateController().isUsageDataEnabled();
		Screens.tap(settings, R.string.Settings_usageData);
		assertEquals(!usage, host.service.getAppStateController().isUsageDataEnabled());

		// Account preview: the account the user logged in with.
		assertEquals(CloudState.SEED_USER, MenuFlow.rowValue(settings, R.string.User_account));
		Screens.tap(settings, R.string.User_account);
		assertEquals("Mustermann", ((android.widget.TextView) settings.findViewById(R.id.userAccount_userData_lastName)).getText().toString());
		Screens.back(settings);

		// Installations, and the device names of the installation chosen there.
		Screens.tap(settings, R.string.Installations_settings);
		Screens.tap(settings, "Einfamilienhaus");
		renameFirst(settings, "Keller");
		// The first back leaves the device names and the second leaves the installation list. The
		// check then reads the active installation's first module.
		Screens.back(settings);
		Screens.back(settings);
		assertEquals("Keller", host.service.getConfigurationController().getInstallationsController().getActive().getModules().get(0).getConfiguration().getEffectiveValue());

		// Circuit names: rename the first circuit.
		Screens.tap(settings, R.string.Settings_circuits_title);
		renameFirst(settings, "Wohnzimmer");
		Screens.back(settings);
		// getDisplayName takes a context, so the settings activity is passed in to resolve the
		// name.
		assertEquals("Wohnzimmer", host.firstCircuit().getConfiguration().getDisplayName(settings));

		// Default home screen: electricity instead of heating.
		Screens.tap(settings, R.string.default_home_screen);
		Screens.tap(settings, settings.getString(com.zenbetor.vitotrol.activity.home.HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY.getTitleResId()));
		assertEquals(com.zenbetor.vitotrol.activity.home.HomeScreenType.HOME_SCREEN_TYPE_VITOTROL_ELECTRICITY,
				host.service.getAppStateController().getDefaultHomeScreen());
		Screens.back(settings);

		// Info, notification contacts and the Wi-Fi gateway setup open their screens.
		Screens.tap(settings, R.string.Info);
		// Each row opens its screen over the settings, which remain, so the next row can still be
		// tapped.
		Screens.follow(settings, InfoActivity.class);
		Screens.tap(settings, R.string.NotificationChannel_title);
		Screens.follow(settings, NotificationContactsActivity.class);
		Screens.tap(settings, R.string.VitoconnectConfiguration);
		Screens.follow(settings, DeviceSetupActivity.class);

		// Logout from the account preview ends the session at the splash screen.
		Screens.tap(settings, R.string.User_account);
		Screens.click(settings, R.id.userAccount_logout);
		// The left button confirms the logout dialog, after which the loading screen must have
		// been started.
		Screens.click(settings, R.id.leftButton);
		Screens.started(settings, LoadingActivity.class);
	}

	/** Opens the contact row, types the address and goes back to the list, as a user does. */
	private static void enterContact(Activity screen, String row, String address) {
		// A new contact shows its address field at once, while an existing one needs the edit
		// button first. Leaving with back is what brings up the invalid-address message checked
		// later.
		Screens.tap(screen, row);
		View contact = MenuFlow.top(screen);
		if (!contact.findViewById(R.id.addressEditText).isShown()) {
			Screens.click(contact.findViewById(R.id.editAddressButton));
		}
		((EditText) contact.findViewById(R.id.addressEditText)).setText(address);
		Screens.back(screen);
	}

	/**
	 * The first text of every adapter row is joined with a ';' after each: two rows a and b give
	 * "a;b;".
	 */
	private static String contacts(ListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			text.append(Screens.firstText(list.getAdapter().getView(i, null, list))).append(';');
		}
		return text.toString();
	}

	/**
	 * The controller is returned instead of the activity, so a test can drive its lifecycle and
	 * leave it.
	 */
	private ActivityController<NotificationContactsActivity> openNotificationContacts() throws Exception {
		SettingsActivity settings = openSettings(MenuFlow.liveHome(host, true));
		Screens.tap(settings, R.string.NotificationChannel_title);
		return Screens.followScreen(settings, NotificationContactsActivity.class);
	}

	@Test
	public void notificationContactsAreSavedWhenLeaving() throws Exception {
		ActivityController<NotificationContactsActivity> screen = openNotificationContacts();
		NotificationContactsActivity contactsScreen = screen.get();
		String add = contactsScreen.getString(R.string.NotificationChannel_contact_add);

		Screens.tap(contactsScreen, R.string.NotificationChannel_email);
		ListView list = (ListView) MenuFlow.top(contactsScreen).findViewById(R.id.listView);
		// The e-mail list starts with the seeded user and then the row for adding a contact.
		assertEquals(CloudState.SEED_USER + ";" + add + ";", contacts(list));

		// An invalid address is refused with a message; a valid one is added.
		enterContact(contactsScreen, add, "not-an-address");
		assertEquals(contactsScreen.getString(R.string.Login_alert_error_mail_invalid),
				((android.widget.TextView) Screens.dialog(contactsScreen).getDialog().findViewById(R.id.messageTextView)).getText().toString());
		// The left button closes the error dialog so the next contact can be entered.
		Screens.click(contactsScreen, R.id.leftButton);
		enterContact(contactsScreen, add, "anna@example.com");
		// Edit the new contact, delete the old one.
		enterContact(contactsScreen, "anna@example.com", "anna.berg@example.com");
		// The seeded user's contact is opened and deleted, which leaves only the edited new
		// address before the add row.
		Screens.tap(contactsScreen, CloudState.SEED_USER);
		Screens.click(MenuFlow.top(contactsScreen).findViewById(R.id.deleteButton));
		list = (ListView) MenuFlow.top(contactsScreen).findViewById(R.id.listView);
		assertEquals("anna.berg@example.com;" + add + ";", contacts(list));
		Screens.back(contactsScreen);

		// Push on (unless this phone's token already is a push contact), and the language of this
		// phone's push messages.
		if (!checkBox(contactsScreen, R.string.NotificationChannel_push).isChecked()) {
			Screens.click(checkBox(contactsScreen, R.string.NotificationChannel_push));
		}
		Screens.tap(contactsScreen, R.string.NotificationChannel_push);
		android.widget.Spinner language = (android.widget.Spinner) MenuFlow.top(contactsScreen).findViewById(R.id.languageSpinner);
		// indexOfCode maps the language code to the spinner position to select.
		language.setSelection(((com.zenbetor.vitotrol.view.language.LanguageAdapter) language.getAdapter()).indexOfCode("de"));
		Screens.back(contactsScreen);
		// E-mail off; nothing reaches the cloud until the screen is left.
		Screens.click(checkBox(contactsScreen, R.string.NotificationChannel_email));
		CloudState cloud = host.cloud.state();
		// The e-mail channel is still checked in CloudState, which shows that the local edits have
		// not been sent.
		assertTrue(cloud.installations.get(CloudState.SEED_INSTALLATION).channels.get(0).checked);

		Screens.leave(screen);
		// Leaving shows a toast with the title, a newline and the transferring text.
		assertEquals(contactsScreen.getString(R.string.NotificationChannel_title) + "\n"
				+ contactsScreen.getString(R.string.Alert_info_transferring), Screens.toast());
		String token = com.zenbetor.vitotrol.cloud.GcmManager.getInstance(host.app).getToken();
		AppHost.waitFor("contacts saved", () -> {
			// CloudState's fields are read under its monitor. Channel 0 is e-mail and channel 3 is
			// push, and each contact is an array of address and language.
			synchronized (cloud) {
				CloudState.Channel mail = cloud.installations.get(CloudState.SEED_INSTALLATION).channels.get(0);
				CloudState.Channel push = cloud.installations.get(CloudState.SEED_INSTALLATION).channels.get(3);
				return !mail.checked && mail.contacts.size() == 1 && mail.contacts.get(0)[0].equals("anna.berg@example.com")
						&& push.checked && push.contacts.size() == 1 && push.contacts.get(0)[0].equals(token)
						&& push.contacts.get(0)[1].equals("de");
			}
		});
	}

	@Test
	public void aNewContactIsAddedOnceWhenTheAppIsLeftInBetween() throws Exception {
		ActivityController<NotificationContactsActivity> screen = openNotificationContacts();
		NotificationContactsActivity contactsScreen = screen.get();
		Screens.tap(contactsScreen, R.string.NotificationChannel_email);
		Screens.tap(contactsScreen, R.string.NotificationChannel_contact_add);
		((EditText) MenuFlow.top(contactsScreen).findViewById(R.id.addressEditText)).setText("anna@example.com");

		// Leaving the app and coming back, then leaving the contact screen.
		screen.pause().stop().restart().start().resume();
		Screens.back(contactsScreen);
		// No dialog after back, and exactly one new row in the list, means the address was added
		// once.
		assertNull(Screens.dialog(contactsScreen));
		ListView list = (ListView) MenuFlow.top(contactsScreen).findViewById(R.id.listView);
		assertEquals(CloudState.SEED_USER + ";anna@example.com;" + contactsScreen.getString(R.string.NotificationChannel_contact_add) + ";", contacts(list));
	}

	/** The check box in the row labelled with the text. */
	private static android.widget.CheckBox checkBox(Activity screen, int label) {
		// The label's text view sits directly inside its row, so the check box is searched for in
		// the parent of that text view.
		return (android.widget.CheckBox) ((View) Screens.find(screen, screen.getString(label)).getParent()).findViewById(R.id.checkBox);
	}

	/** Taps the first row's edit button, types the name and confirms it with the keyboard's Done. */
	private static void renameFirst(Activity screen, String name) {
		View names = MenuFlow.top(screen);
		// The edit button turns the first row's label into a field. The Done action confirms the
		// name, and idle runs the work it queues.
		Screens.click(names.findViewById(R.id.edit_name_button));
		EditText field = (EditText) names.findViewById(R.id.item_label);
		field.setText(name);
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		AppHost.idle();
	}
}
