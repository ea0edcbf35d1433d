/*
 * Tests the message list against the CloudState that AppHost serves in live mode, and reads
 * afterwards what that state recorded. The @Before step adds a second active fault to the seeded
 * device, so every test starts with two messages. Most tests open the list with the home screen's
 * error button and confirm through the dialog's left button. They then pause or leave the activity
 * and poll the cloud state with AppHost.waitFor until the acknowledgements and the
 * AcknowledgeErrors action show up. pushMaintenance is public and static and takes the host as a
 * parameter, so it can be called without an instance of this class.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.notification.Notification;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.CloudState;

/**
 * The message list live against the cloud stand-in: reached from the home screen's error
 * button, the menu's intent and a push notification; acknowledge one, acknowledge all, the
 * maintenance window and the device history.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * A new host is built for each test, so faults added in one test never reach another.
	 */
	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void start() throws Exception {
		// A second active fault beside the stand-in's own.
		CloudState.Fault fault = new CloudState.Fault();
		fault.id = "3";
		fault.deviceId = CloudState.SEED_DEVICE;
		fault.code = "A7";
		fault.message = "Wasserdruck zu niedrig";
		// The fault time uses the pattern CloudState defines for faults, with Locale.US so digits
		// and month names do not follow the test machine's locale.
		fault.timestamp = new SimpleDateFormat(CloudState.ERROR_TIME_FORMAT, Locale.US).format(new Date());
		fault.active = true;
		// The fault is added before any screen opens, so the first data load already holds both
		// faults.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).faults.add(fault);
	}

	@Test
	public void acknowledgeOneAndAllThenHistory() throws Exception {
		HomeActivity home = AppHost.home(host.live());
		// The error button is visible because the installation has active faults.
		assertEquals(View.VISIBLE, home.findViewById(R.id.errorImageButton).getVisibility());
		ActivityController<MessagesActivity> controller = openMessages(home);
		MessagesActivity messages = controller.get();
		MessagesFragment fragment = (MessagesFragment) messages.getContentFragment();
		// The two messages are the seeded fault and fault "3" added in start.
		assertEquals(2, fragment.currentMessages.size());
		assertTrue(messages.findViewById(R.id.acknowledgeAllErrors).isEnabled());

		// Acknowledge one: its row's button, then yes.
		RecyclerView list = messages.findViewById(R.id.recycler_view);
		// The items list mixes device headers, message rows and footers. The first message's
		// adapter position is therefore looked up by its index in items instead of being taken as
		// 0.
		int row = fragment.items.indexOf(firstMessageItem(fragment));
		list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.acknowledgeErrorImageButton).performClick();
		// Idling lets the click's confirmation dialog appear before its left button is clicked.
		AppHost.idle();
		Screens.click(messages, R.id.leftButton);
		// A confirmed message waits in pendingMessages instead of being sent at once.
		assertEquals(1, fragment.pendingMessages.size());
		// The test does not fix which record was the first row, so either record being hidden is
		// accepted.
		assertTrue(fragment.currentMessages.get(0).isHidden() || fragment.currentMessages.get(1).isHidden());

		// Acknowledge all, then leave the screen: the records go to the server.
		Screens.click(messages, R.id.acknowledgeAllErrors);
		Screens.click(messages, R.id.leftButton);
		assertNotNull(fragment.currentMessages);
		for (Record record : fragment.currentMessages) {
			assertTrue(record.isHidden());
		}
		// Once every record is hidden, nothing is left to acknowledge, and the button is disabled.
		assertFalse(messages.findViewById(R.id.acknowledgeAllErrors).isEnabled());
		controller.pause();
		CloudState cloud = host.cloud.state();
		// The condition needs both the recorded AcknowledgeErrors call and every active fault
		// acknowledged. The !f.active term skips faults that are no longer active.
		AppHost.waitFor("AcknowledgeErrors", () -> cloud.actions().contains("AcknowledgeErrors")
				&& cloud.installations.get(CloudState.SEED_INSTALLATION).faults.stream()
						.allMatch(f -> !f.active || f.acknowledged));
		// Resuming and idling lets the list lay out again before its header row's button is
		// clicked below.
		controller.resume();
		AppHost.idle();

		// The device header leads to the device's history.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.faultHistoryButton).performClick();
		// Adapter position 0 is the device header, and its history button opens a second
		// MessagesActivity. The default of -1 makes a missing deviceID extra fail the equality
		// check.
		MessagesActivity historyScreen = Screens.follow(messages, MessagesActivity.class);
		assertEquals(CloudState.SEED_DEVICE, historyScreen.getIntent().getIntExtra("deviceID", -1));
		assertTrue(historyScreen.getContentFragment() instanceof MessagesHistoryFragment);
	}

	@Test
	public void twoDevicesShowAGroupEachAndAcknowledgeAllReachesBoth() throws Exception {
		// A second device in the installation, with an active fault of its own.
		CloudState.Installation installation = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);
		// Device 22 joins the seeded installation. The fault below carries deviceId 22, which ties
		// it to that device rather than the seeded one.
		host.cloud.state().addDevice(CloudState.SEED_INSTALLATION, 22, "Vitocal 200-S", "Vitocal 200-S");
		CloudState.Fault fault = new CloudState.Fault();
		fault.id = "4";
		fault.deviceId = 22;
		fault.code = "C5";
		fault.message = "Verdichterstörung";
		fault.timestamp = new SimpleDateFormat(CloudState.ERROR_TIME_FORMAT, Locale.US).format(new Date());
		fault.active = true;
		installation.faults.add(fault);

		HomeActivity home = AppHost.home(host.live());
		ActivityController<MessagesActivity> controller = openMessages(home);
		MessagesActivity messages = controller.get();
		MessagesFragment fragment = (MessagesFragment) messages.getContentFragment();
		// Items are counted by type, because the list holds one header and one footer per device
		// around that device's messages.
		int headers = 0;
		int footers = 0;
		int rows = 0;
		for (Object item : fragment.items) {
			rows += item instanceof com.zenbetor.vitotrol.view.list.MessageListItemMessage ? 1 : 0;
			headers += item instanceof com.zenbetor.vitotrol.view.list.MessageListItemHeader ? 1 : 0;
			footers += item instanceof com.zenbetor.vitotrol.view.list.FooterItem ? 1 : 0;
		}
		assertEquals(2, headers);
		assertEquals(2, footers);
		// There are three rows: two on the seeded device (its own fault and fault "3") and fault
		// "4" on device 22.
		assertEquals(3, rows);
		assertEquals(3, fragment.currentMessages.size());

		Screens.click(messages, R.id.acknowledgeAllErrors);
		Screens.click(messages, R.id.leftButton);
		assertFalse(messages.findViewById(R.id.acknowledgeAllErrors).isEnabled());
		controller.pause();
		// The installation object was fetched before the screens ran, and this condition reads it
		// live, across faults of both devices.
		AppHost.waitFor("every active fault acknowledged", () -> installation.faults.stream()
				.allMatch(f -> !f.active || f.acknowledged));
	}

	@Test
	public void acknowledgedMessageIsSentWhenADataUpdateReloadsTheList() throws Exception {
		// A message confirmed before a data update reloads the open list still reaches the server.
		HomeActivity home = AppHost.home(host.live());
		ActivityController<MessagesActivity> controller = openMessages(home);
		MessagesActivity messages = controller.get();
		MessagesFragment fragment = (MessagesFragment) messages.getContentFragment();
		RecyclerView list = messages.findViewById(R.id.recycler_view);
		int row = fragment.items.indexOf(firstMessageItem(fragment));
		list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.acknowledgeErrorImageButton).performClick();
		AppHost.idle();
		Screens.click(messages, R.id.leftButton);
		assertEquals(1, fragment.pendingMessages.size());
		// The data refresh reloads the open list while one confirmation is still pending; the rest
		// of the test checks that it still reaches the server.
		host.service.getConfigurationController().forceRefreshData();
		host.settle();
		// Leaving the screen is the step that hands the pending record over to be sent.
		Screens.leave(controller);
		CloudState cloud = host.cloud.state();
		// anyMatch is used because only one of the two messages was acknowledged.
		AppHost.waitFor("AcknowledgeErrors", () -> cloud.actions().contains("AcknowledgeErrors")
				&& cloud.installations.get(CloudState.SEED_INSTALLATION).faults.stream().anyMatch(f -> f.acknowledged));
	}

	@Test
	public void clearedErrorsDuringMaintenanceHideTheHomeErrorButton() throws Exception {
		// With a maintenance window on, once the faults clear a refresh leaves only the warning button.
		HomeActivity home = AppHost.home(host.live());
		// The maintenance push comes before the faults clear, so a maintenance window is on when
		// the refresh runs.
		pushMaintenance(host);
		assertEquals(View.VISIBLE, home.findViewById(R.id.errorImageButton).getVisibility());
		// Only the server state changes here. The home screen learns of it through the refresh
		// click and settle that follow.
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).faults.forEach(f -> f.active = false);
		Screens.click(home, R.id.refreshButton);
		host.settle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.serviceImageButton).getVisibility());
		// INVISIBLE, not GONE: the hidden error button keeps its place in the layout.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.errorImageButton).getVisibility());
	}

	@Test
	public void maintenancePushOpensTheMessagesWithTheWindow() throws Exception {
		// live() sets up the session. The home screen itself is not needed, because the test
		// follows the notification.
		host.live();
		pushMaintenance(host);
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent tap = shadowOf(manager).getAllNotifications().get(0).contentIntent;
		// The shadow gives back the intent wrapped in the notification's PendingIntent, so the
		// tap's target can be checked without tapping.
		Intent intent = shadowOf(tap).getSavedIntent();
		assertEquals(MessagesActivity.class.getName(), intent.getComponent().getClassName());

		// The activity is launched with that same intent, so it reads the extras the push put
		// there.
		MessagesActivity messages = AppHost.launch(MessagesActivity.class, intent).get();
		assertTrue(messages.getContentFragment() instanceof MessagesFragment);
		assertEquals(View.VISIBLE, messages.findViewById(R.id.maintenanceInfo).getVisibility());
		// A non-empty start time shows that the window's data reached the screen.
		assertFalse(((TextView) messages.findViewById(R.id.startTimeValueTextView)).getText().toString().isEmpty());
	}

	/** Opens the message list from the home screen's error button and waits for it to load. */
	private ActivityController<MessagesActivity> openMessages(HomeActivity home) throws Exception {
		Screens.click(home, R.id.errorImageButton);
		// followScreen returns a controller rather than the activity alone, which the tests need
		// to pause, resume or leave the screen later.
		ActivityController<MessagesActivity> controller = Screens.followScreen(home, MessagesActivity.class);
		// Settling lets the list's data load before the caller reads fragment.items.
		host.settle();
		return controller;
	}

	/** The platform hands the app a maintenance push for a window an hour from now. */
	public static void pushMaintenance(AppHost host) {
		// The pattern has no zone suffix, so the formatter is set to UTC and the strings do not
		// depend on the test machine's zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Keys and values alternate after the sender id. DATE_FROM is now plus 3,600,000 ms (one
		// hour) and DATE_TO is now plus 7,200,000 ms (two hours), so the window lasts one hour and
		// lies in the future.
		host.push(host.app.getString(R.string.constant_gcm_senderId), Notification.TYPE, "Maintenance", Notification.ALERT, "Wartungsarbeiten",
				Notification.DATE_FROM, format.format(new Date(System.currentTimeMillis() + 3600000L)),
				Notification.DATE_TO, format.format(new Date(System.currentTimeMillis() + 7200000L)));
	}

	/**
	 * Returns the first message row in list order. Headers and footers before it are skipped.
	 */
	private static Object firstMessageItem(MessagesFragment fragment) {
		for (Object item : fragment.items) {
			if (item instanceof com.zenbetor.vitotrol.view.list.MessageListItemMessage) {
				return item;
			}
		}
		// Throwing here fails the test with a clear reason. Without it, indexOf would return -1
		// and the view holder lookup would fail later and less clearly.
		throw new AssertionError("no message row");
	}
}
