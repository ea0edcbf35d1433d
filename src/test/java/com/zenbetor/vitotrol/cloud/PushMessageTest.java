/*
 * Feeds push messages through AppHost.push, which takes a sender and then key/value pairs, and
 * checks what the app makes of them through Robolectric's shadow of NotificationManager and
 * through NotificationStore. Alerts for one installation collapse into a single notification that
 * counts them. Its content intent leads to the messages screen, and its delete intent empties the
 * stored alerts. Maintenance and installation-status messages post under ids built from their
 * type. Messages missing a required key, or coming from another sender, leave neither a
 * notification nor a stored alert.
 */
package com.zenbetor.vitotrol.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;
import com.zenbetor.vitotrol.notification.NotificationStore;
import com.zenbetor.vitotrol.notification.NotificationType;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Messages: a push message handed to the app's listener service
 * (GoogleCloudMessageListenerService) the way the platform hands it becomes a system notification
 * that opens the messages screen; swiping it away (its delete intent, RemoveNotificationReceiver)
 * clears the stored messages. Malformed messages and messages of another sender are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@Rule
	public final AppHost host = new AppHost();
	/**
	 * Fetched in start before each test, from that test's own application.
	 */
	private NotificationManager notifications;

	@Before
	public void start() throws Exception {
		notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * An accepted push carries the sender id held in the app's resources; the refusal test sends a
	 * different one.
	 */
	private String sender() {
		return host.app.getString(R.string.constant_gcm_senderId);
	}

	/**
	 * A PendingIntent's shadow keeps every intent it was made with, and for a stack of activities
	 * the last one is the screen brought to the front, so taking the last works for one intent or
	 * several.
	 */
	private static Intent target(PendingIntent pending) {
		List<Intent> intents = java.util.Arrays.asList(shadowOf(pending).getSavedIntents());
		return intents.get(intents.size() - 1);
	}

	@Test
	public void alertBecomesANotificationThatOpensTheMessagesAndIsClearedWhenSwiped() throws Exception {
		host.push(sender(), "type", "Alert", "instId", "4711", "instName", "Einfamilienhaus", "alert", "F2 Brennerstörung");
		host.push(sender(), "type", "Alert", "instId", "4711", "instName", "Einfamilienhaus", "alert", "10 Kurzschluss");
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		// Two alerts for the same installation yield one notification, not two; the second
		// replaces the first, its number counts both, and its text is the latest alert.
		assertEquals(1, posted.size());
		Notification shown = posted.get(0);
		assertEquals(2, shown.number);
		assertEquals("10 Kurzschluss", shadowOf(shown).getContentText().toString());
		assertEquals(MessagesActivity.class.getName(), target(shown.contentIntent).getComponent().getClassName());
		// A fresh NotificationStore over the same application reads what the listener stored, so
		// both alerts are kept even though only one is shown.
		NotificationStore store = new NotificationStore(host.app);
		assertEquals(2, store.getStored(NotificationType.Alert, 4711).size());

		// Sending the delete intent acts like the user swiping the notification away; AppHost.idle
		// runs before the check so the receiver has cleared the store.
		shown.deleteIntent.send();
		AppHost.idle();
		assertTrue(store.getStored(NotificationType.Alert, 4711).isEmpty());
	}

	@Test
	public void maintenanceAndInstallationStatusBecomeNotifications() throws Exception {
		host.push(sender(), "type", "Maintenance", "alert", "Wartung am Sonntag",
				"dateFrom", "2099-06-01T02:00:00", "dateTo", "2099-06-01T04:00:00");
		host.push(sender(), "type", "InstallationStatus", "instId", "4711", "instName", "Einfamilienhaus", "alert", "Verbindung getrennt");
		assertEquals(2, shadowOf(notifications).getAllNotifications().size());
		// Ids are the type name joined with the installation id and hashed; a maintenance message
		// names no installation and uses 0, so its id is ("Maintenance" + 0).hashCode(), while the
		// status message uses 4711.
		assertNotNull(shadowOf(notifications).getNotification(("Maintenance" + 0).hashCode()));
		// The maintenance window's start is kept, exactly as sent, in the global preferences under
		// maintenance_startDate.
		assertEquals("2099-06-01T02:00:00", host.app.getSharedPreferences("VitotrolGlobalPrefs", 0).getString("maintenance_startDate", null));
		Notification status = shadowOf(notifications).getNotification(("InstallationStatus" + 4711).hashCode());
		assertEquals(MessagesActivity.class.getName(), target(status.contentIntent).getComponent().getClassName());
	}

	@Test
	public void malformedMessagesAndOtherSendersAreRefused() throws Exception {
		// An alert must name its installation; a maintenance needs its window.
		host.push(sender(), "type", "Alert", "instId", "4711", "alert", "F2 Brennerstörung");
		host.push(sender(), "type", "Maintenance", "alert", "Wartung");
		// Next come a message with no type key at all and a well-formed alert from a foreign
		// sender id; none of the four may post or store anything.
		host.push(sender(), "instId", "4711", "instName", "Einfamilienhaus", "alert", "no type");
		host.push("987654321098", "type", "Alert", "instId", "4711", "instName", "Einfamilienhaus", "alert", "F2 Brennerstörung");
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		assertTrue(new NotificationStore(host.app).getStored(NotificationType.Alert, 4711).isEmpty());
	}
}
