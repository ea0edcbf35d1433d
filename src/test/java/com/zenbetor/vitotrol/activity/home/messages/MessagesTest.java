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
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.home.HomeJourney;
import com.zenbetor.vitotrol.cloud.GoogleCloudMessageListenerService;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.notification.Notification;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.ConfirmDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.CloudState;

/**
 * Job 5: the message list live against the cloud stand-in: reached from the home screen's error
 * button, the menu's intent and a push notification; acknowledge one, acknowledge all, the
 * maintenance window and the device history.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	private AppHost host;

	@Before
	public void start() throws Exception {
		host = AppHost.start();
		// A second active fault beside the stand-in's own.
		CloudState.Fault fault = new CloudState.Fault();
		fault.id = "3";
		fault.deviceId = CloudState.SEED_DEVICE;
		fault.code = "A7";
		fault.message = "Wasserdruck zu niedrig";
		fault.timestamp = new SimpleDateFormat(CloudState.ERROR_TIME_FORMAT, Locale.US).format(new Date());
		fault.active = true;
		host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).faults.add(fault);
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void acknowledgeOneAndAllThenHistory() throws Exception {
		HomeActivity home = AppHost.launch(HomeActivity.class, HomeJourney.live(host)).get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.errorImageButton).getVisibility());
		HomeJourney.tap(home, R.id.errorImageButton);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MessagesActivity.createIntent(home).getComponent(), intent.getComponent());

		ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class, intent).setup();
		AppHost.idle();
		MessagesActivity messages = controller.get();
		HomeJourney.settled(host);
		MessagesFragment fragment = (MessagesFragment) messages.getContentFragment();
		assertEquals(2, fragment.currentMessages.size());
		assertTrue(messages.findViewById(R.id.acknowledgeAllErrors).isEnabled());

		// Acknowledge one: its row's button, then yes.
		RecyclerView list = messages.findViewById(R.id.recycler_view);
		int row = fragment.items.indexOf(firstMessageItem(fragment));
		list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.acknowledgeErrorImageButton).performClick();
		AppHost.idle();
		HomeJourney.tap(messages, R.id.leftButton);
		assertEquals(1, fragment.pendingMessages.size());
		assertTrue(fragment.currentMessages.get(0).isHidden() || fragment.currentMessages.get(1).isHidden());

		// Acknowledge all, then leave the screen: the records go to the server.
		HomeJourney.tap(messages, R.id.acknowledgeAllErrors);
		HomeJourney.tap(messages, R.id.leftButton);
		assertNotNull(fragment.currentMessages);
		for (Record record : fragment.currentMessages) {
			assertTrue(record.isHidden());
		}
		assertFalse(messages.findViewById(R.id.acknowledgeAllErrors).isEnabled());
		controller.pause();
		CloudState cloud = host.cloud.state();
		AppHost.waitFor("AcknowledgeErrors", () -> cloud.actions().contains("AcknowledgeErrors")
				&& cloud.installations.get(CloudState.SEED_INSTALLATION).faults.stream()
						.allMatch(f -> !f.active || f.acknowledged));
		controller.resume();
		AppHost.idle();

		// The device header leads to the device's history.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.faultHistoryButton).performClick();
		Intent history = shadowOf(messages).getNextStartedActivity();
		assertEquals(CloudState.SEED_DEVICE, history.getIntExtra("deviceID", -1));
		MessagesActivity historyScreen = AppHost.launch(MessagesActivity.class, history).get();
		assertTrue(historyScreen.getContentFragment() instanceof MessagesHistoryFragment);
	}

	@Test
	public void maintenancePushOpensTheMessagesWithTheWindow() throws Exception {
		HomeJourney.live(host);
		// The platform hands the push message to the app's listener service.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Bundle push = new Bundle();
		push.putString(Notification.TYPE, "Maintenance");
		push.putString(Notification.ALERT, "Wartungsarbeiten");
		push.putString(Notification.DATE_FROM, format.format(new Date(System.currentTimeMillis() + 3600000L)));
		push.putString(Notification.DATE_TO, format.format(new Date(System.currentTimeMillis() + 7200000L)));
		Robolectric.buildService(GoogleCloudMessageListenerService.class).create().get()
				.onMessageReceived(host.app.getString(R.string.constant_gcm_senderId), push);
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent tap = shadowOf(manager).getAllNotifications().get(0).contentIntent;
		Intent intent = shadowOf(tap).getSavedIntent();
		assertEquals(MessagesActivity.class.getName(), intent.getComponent().getClassName());

		MessagesActivity messages = AppHost.launch(MessagesActivity.class, intent).get();
		assertTrue(messages.getContentFragment() instanceof MessagesFragment);
		assertEquals(View.VISIBLE, messages.findViewById(R.id.maintenanceInfo).getVisibility());
		assertFalse(((TextView) messages.findViewById(R.id.startTimeValueTextView)).getText().toString().isEmpty());
	}

	private static Object firstMessageItem(MessagesFragment fragment) {
		for (Object item : fragment.items) {
			if (item instanceof com.zenbetor.vitotrol.view.list.MessageListItemMessage) {
				return item;
			}
		}
		throw new AssertionError("no message row");
	}
}
