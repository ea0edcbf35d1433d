/*
 * Drives three live-mode cloud exchanges and checks both the cloud's recorded actions and the
 * state that results on each side. Each test notes the size of the cloud action log before it
 * acts. It then waits with awaitActions or waitFor before asserting, because the controller calls
 * return before the cloud has answered. Cloud state is read inside blocks synchronized on
 * host.cloud.state(). The Dialogs callback collects what the update controller would show, so the
 * update test can wait on it without a real screen.
 */
package com.zenbetor.vitotrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceLoader;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.controller.messages.MessageList;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateCallback;
import com.zenbetor.vitotrol.controller.vitocomupdate.VitocomUpdateController;
import com.zenbetor.vitotrol.database.SqliteDataSource;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.view.dialog.BaseTypefaceDialogFragment;
import com.zenbetor.vitotrol.view.dialog.VitocomUpdateReleaseDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import standin.CloudState;

/**
 * Live mode: acknowledge errors (as the messages screen does), the maintenance window
 * (GetSystemInfo through MaintenanceLoader: this build takes the window from push, so the loader is
 * driven directly), and the Vitocom update info and release (as the home screen asks for them).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessagesAndUpdatesTest {
	/**
	 * A fresh host for each test, switched to live mode first, so the installation fetcher is not
	 * simulated; the isSimulated check in the first test depends on this.
	 */
	@Rule
	public final AppHost host = new AppHost().liveFirst();

	@Test
	public void acknowledgesTheDevicesOpenErrors() throws Exception {
		Module installation = host.service.getConfigurationController().getInstallationsController().getActive();
		// The seeded device starts with exactly one unacknowledged error record.
		List<Record> open = new MessageList(installation).getMessageById(CloudState.SEED_DEVICE).getUnacknowledgedMessages();
		assertEquals(1, open.size());
		assertFalse("a cloud installation with errors", host.service.getConfigurationController().getInstallationFetcher().isSimulated());
		// The current log size marks where awaitActions starts looking for AcknowledgeErrors, so
		// requests made during setup are not counted.
		int from = host.cloud.state().actions().size();

		// The messages screen marks the records it acknowledges as hidden, then hands them over.
		open.get(0).setHidden(true);
		// The installation sends the hidden record to the cloud asynchronously; settle then lets
		// local follow-up work finish before any state is read.
		installation.update(open);
		host.awaitActions(from, "AcknowledgeErrors");
		host.settle();

		// Each fault must end up acknowledged exactly when it is active; fault.id labels the
		// failing assertion.
		synchronized (host.cloud.state()) {
			for (CloudState.Fault fault : host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).faults) {
				assertEquals(fault.id, fault.active, fault.acknowledged);
			}
		}
		// Any record still listed as unacknowledged after the round trip must at least be marked
		// dismissed locally.
		for (Record message : new MessageList(installation).getMessageById(CloudState.SEED_DEVICE).getUnacknowledgedMessages()) {
			assertTrue(message.isDismissed());
		}
	}

	@Test
	public void storesTheMaintenanceWindowOfTheSystemInfo() throws Exception {
		int from = host.cloud.state().actions().size();

		// Executing the loader starts GetSystemInfo; the result is only seen through
		// MaintenanceSettings, so waitFor polls until a start date is stored.
		new MaintenanceLoader(host.queue(), SqliteDataSource.getInstance()).execute(host.app);
		host.awaitActions(from, "GetSystemInfo");
		MaintenanceSettings settings = new MaintenanceSettings(host.app);
		AppHost.waitFor("maintenance window", () -> settings.getStartDate() != null);

		// Both calendars use UTC so the day-of-year comparison is not shifted by the default zone;
		// the window must start seven days from now at 02:00 and last 2 * 3600 * 1000 = 7,200,000
		// ms.
		Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		start.setTime(settings.getStartDate());
		Calendar inAWeek = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		inAWeek.add(Calendar.DAY_OF_YEAR, 7);
		assertEquals(inAWeek.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
		assertEquals(2, start.get(Calendar.HOUR_OF_DAY));
		assertEquals(2 * 3600 * 1000L, settings.getEndDate().getTime() - settings.getStartDate().getTime());
	}

	@Test
	public void offersAndReleasesTheVitocomUpdate() throws Exception {
		VitocomUpdateController updates = host.service.getConfigurationController().getVitocomUpdateController();
		Dialogs dialogs = new Dialogs();

		// The release offer reaching the callback signals that GetUpdateInfo has completed, so
		// releaseUpdate is only called after that.
		updates.requestUpdateInfo(dialogs);
		AppHost.waitFor("release offer", () -> dialogs.release != null);
		updates.releaseUpdate(UpdateTiming.UPDATE_VITOCOM_AT_NIGHT, dialogs);
		AppHost.waitFor("release confirmation", () -> !dialogs.confirmations.isEmpty());

		// The two requests must appear in this order, and afterwards the installation's update
		// holds status 2 and the night timing's value.
		assertTrue(AppHost.containsInOrder(host.cloud.state().actions(), "GetUpdateInfo", "ReleaseUpdate"));
		synchronized (host.cloud.state()) {
			CloudState.UpdateInfo update = host.cloud.state().installations.get(CloudState.SEED_INSTALLATION).update;
			assertEquals(2, update.status);
			assertEquals(UpdateTiming.UPDATE_VITOCOM_AT_NIGHT.getValue(), update.releaseType);
		}
		// Exactly one confirmation dialog, so the release is not reported twice.
		assertEquals(1, dialogs.confirmations.size());
	}

	/**
	 * Records the dialogs instead of showing them; release is volatile so the waitFor loop sees a
	 * write made when the callback runs on another thread.
	 */
	static final class Dialogs implements VitocomUpdateCallback {
		volatile VitocomUpdateReleaseDialogFragment release;
		final List<BaseTypefaceDialogFragment> confirmations = new ArrayList<>();

		@Override
		public void showReleaseDialog(VitocomUpdateReleaseDialogFragment dialog) {
			release = dialog;
		}

		@Override
		public void showConfirmationDialog(BaseTypefaceDialogFragment dialog) {
			confirmations.add(dialog);
		}
	}
}
