/*
 * Covers entering the demo and recreating the service while in it. The first test checks the
 * controller and REST client types the service switches to and the stored showcase flag. It then
 * checks that selecting a device and forcing a refresh records no request on the cloud service.
 * The second test destroys and restarts the service, expects the same demo installation to be
 * active again, and checks that installation ids are unique, since the restored selection is an
 * id.
 */
package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.comm.rest.EmptyVitoRestApi;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The splash screen's showcase button enters the demo mode, offline. */
@RunWith(RobolectricTestRunner.class)
public class EnterShowcaseTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void startShowcaseBuildsTheShowcaseControllersOffline() throws Exception {
		host.enterShowcase();

		assertTrue(host.service.getConfigurationController() instanceof ShowcaseConfigurationController);
		assertTrue(host.service.getPrimaryController() instanceof ShowcaseAccountController);
		assertTrue(host.service.getRestClient() instanceof EmptyVitoRestApi);
		assertTrue(host.app.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE).getBoolean("isShowcase_", false));
		assertTrue(host.service.getConfigurationController().getCurrentConnectionState().isOnline());
		// In the demo, login accepts empty credentials and reports success.
		assertTrue(host.service.getPrimaryController().login("", "").isOn());

		host.select("Vitodens 200-W", 0);
		host.service.getConfigurationController().forceRefreshData();
		// The cloud service has recorded no action at all, so neither selecting a device nor
		// refreshing left the app.
		assertTrue(host.cloud.state().actions().isEmpty());
	}

	@Test
	public void aServiceStartedAgainComesBackInShowcaseModeWithTheSelection() throws Exception {
		host.showcase("Vitocal 200-A", 0);

		// Destroys the running service and starts a new one, so the assertions that follow see
		// only what the new service restores.
		host.service.onDestroy();
		host.startService();

		assertTrue(host.service.getConfigurationController() instanceof ShowcaseConfigurationController);
		Module active = host.service.getConfigurationController().getInstallationsController().getActive();
		assertEquals("Vitocal 200-A", active.getName());
		// The stored selection is an installation id: each must name one installation.
		Set<Integer> ids = new HashSet<>();
		for (Module installation : ((AbstractShowcaseController) host.service.getConfigurationController()
				.getInstallationsController()).installations) {
			// HashSet.add returns false for an id it already holds. The assertion then fails with
			// that installation's name as its message.
			assertTrue(installation.getName(), ids.add(installation.getInstallationId()));
		}
	}
}
