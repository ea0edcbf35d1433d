/*
 * Drives the live session's notification-channel controller against the channel state the cloud
 * service keeps per installation. The controller's channels are loaded and the seeded email
 * contact is checked. A second email contact is then added, email is disabled, and the save is
 * verified on the service's record of the seeded installation. A second saveIfChanged afterwards
 * must find nothing left to send.
 */
package com.zenbetor.vitotrol.controller.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.notification.ChannelType;
import com.zenbetor.vitotrol.controller.data.notification.NotificationContact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.CloudState;

/**
 * The notification channels and contacts of the active installation (the configuration's
 * CloudNotificationChannels, as the notification-contact screens use it): read from the service
 * (GetNotificationChannels), changed, saved (SetNotificationChannels).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Readiness probe for the poll. Before the first answer is stored, getDevices either returns
	 * null or throws NullPointerException, and both count as not loaded.
	 */
	private static boolean loaded(NotificationChannels channels) {
		try {
			return channels.getDevices(ChannelType.Email) != null;
		} catch (NullPointerException notYet) {
			return false;
		}
	}

	@Test
	public void channelsAndContactsAreReadAndSaved() throws Exception {
		host.live();
		NotificationChannels channels = host.service.getConfigurationController().getNotificationChannelsController();
		// What the configuration does for a newly active installation (onDataUpdated), then its refresh.
		channels.onDataUpdated();
		channels.upload();
		// The stand-in records the request before the app has stored its answer.
		AppHost.waitFor("the channels", () -> {
			// reload runs on every pass, not once, so a later pass can see an answer that was
			// stored after an earlier pass had failed.
			channels.reload();
			return loaded(channels) && channels.isEnabled(ChannelType.Email);
		});
		assertTrue(channels.isEnabled(ChannelType.Email));
		assertEquals(CloudState.SEED_USER, channels.getDevices(ChannelType.Email).get(0).getAddress());
		assertFalse(channels.isEnabled(ChannelType.Push));

		// The returned list is copied rather than changed in place, so the change reaches the
		// controller only through setDevices.
		List<NotificationContact> mails = new ArrayList<>(channels.getDevices(ChannelType.Email));
		mails.add(new NotificationContact("erika@example.com", "en"));
		channels.setDevices(ChannelType.Email, mails);
		channels.setEnabled(ChannelType.Email, false);
		// Must report a change here, because the contacts and the email flag both differ from what
		// was loaded. The same call after the save has landed must report none.
		assertTrue(channels.saveIfChanged());
		CloudState.Installation installation = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION);
		// The service keeps each contact as a string pair, address first and language second. The
		// wait ends once channel 0 holds both contacts, and the checks below read the second pair.
		AppHost.waitFor("the channels saved", () -> installation.channels.get(0).contacts.size() == 2);
		CloudState.Channel mail = installation.channels.get(0);
		assertEquals("erika@example.com", mail.contacts.get(1)[0]);
		assertEquals("en", mail.contacts.get(1)[1]);
		assertFalse(mail.checked);
		assertFalse(channels.saveIfChanged());
	}
}
