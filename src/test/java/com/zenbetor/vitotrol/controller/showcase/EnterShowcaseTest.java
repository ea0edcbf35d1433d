package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.comm.rest.EmptyVitoRestApi;
import com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Job 1: the splash screen's showcase button enters the demo mode, offline. */
@RunWith(RobolectricTestRunner.class)
public class EnterShowcaseTest {

	private AppHost host;

	@Before
	public void start() throws Exception {
		host = AppHost.start();
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void startShowcaseBuildsTheShowcaseControllersOffline() throws Exception {
		ShowcaseSteps.enter(host.service);

		assertTrue(host.service.getConfigurationController() instanceof ShowcaseConfigurationController);
		assertTrue(host.service.getPrimaryController() instanceof ShowcaseAccountController);
		assertTrue(host.service.getRestClient() instanceof EmptyVitoRestApi);
		assertTrue(host.app.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE).getBoolean("isShowcase_", false));
		assertTrue(host.service.getConfigurationController().getCurrentConnectionState().isOnline());
		assertTrue(host.service.getPrimaryController().login("", "").isOn());

		ShowcaseSteps.select(host.service, "Vitodens 200-W", 0);
		host.service.getConfigurationController().forceRefreshData();
		assertTrue(host.cloud.state().actions().isEmpty());
	}

	@Test
	public void aServiceStartedAgainComesBackInShowcaseModeWithTheSelection() throws Exception {
		ShowcaseSteps.enter(host.service);
		ShowcaseSteps.select(host.service, "Vitocal 200-A", 0);

		host.service.onDestroy();
		host.startService();

		assertTrue(host.service.getConfigurationController() instanceof ShowcaseConfigurationController);
		Module active = host.service.getConfigurationController().getInstallationsController().getActive();
		assertEquals("Vitocal 200-A", active.getName());
		// The stored selection is an installation id: each must name one installation.
		Set<Integer> ids = new HashSet<>();
		for (Module installation : ((AbstractShowcaseController) host.service.getConfigurationController()
				.getInstallationsController()).installations) {
			assertTrue(installation.getName(), ids.add(installation.getState()));
		}
	}
}
