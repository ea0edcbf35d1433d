package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.SolarEnergyHistoryPage;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.VitodensEnergyCockpit;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.GasBoilerInfoActivity;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.VitodensStateOfChargeActivity;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.StartEngineDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: the Vitotwin control screen and the Vitodens 300-W energy cockpit with its ways on, in
 * showcase mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VitotwinAndCockpitTest {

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
	public void vitotwinControlSwitchesThePowerDemand() throws Exception {
		// The Vitotwin demo is registered but offered by no build environment; its device opens
		// the home screen of its type, as the menu's home tile does.
		Intent intent = HomeJourney.showcase(host, "Vitotwin 300-W", 0)
				.putExtra("homeScreenType", HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT);
		HomeActivity home = AppHost.launch(HomeActivity.class, intent).get();
		assertTrue(home.getContentFragment() instanceof VitotwinControlFragment);
		ControlSettings vitotwin = host.service.getHeatingDevice().getHeating();
		assertEquals(host.service.getAppStateController().getTemperatureUnit().format(vitotwin.getPrimaryStore()),
				((TextView) home.findViewById(R.id.bufferTempTopTextView)).getText().toString());

		// Demand on needs the start dialog's confirmation; off is immediate.
		boolean on = Boolean.TRUE.equals(vitotwin.createRecords());
		HomeJourney.tap(home, R.id.powerDemandButton);
		if (!on) {
			assertNotNull(HomeJourney.dialog(home, StartEngineDialogFragment.class));
			HomeJourney.tap(home, R.id.leftButton);
		}
		assertEquals(!on, Boolean.TRUE.equals(vitotwin.createRecords()));
		assertEquals(!on, home.findViewById(R.id.powerDemandButton).isSelected());
	}

	@Test
	public void energyCockpitLeadsToStateOfChargeBoilerAndSolar() throws Exception {
		HomeActivity home = AppHost.launch(HomeActivity.class, HomeJourney.showcase(host, "Vitodens 300-W + Vitovent", 0)).get();
		ModuleHub hub = host.service.getHeatingDevice();
		// The heating home's cockpit button.
		HomeJourney.tap(home, R.id.electricityImageButton);
		assertTrue(home.getContentFragment() instanceof VitodensEnergyCockpit);
		assertEquals(host.service.getAppStateController().getTemperatureUnit().format(hub.getConnection().getCollectorTemp()),
				((TextView) home.findViewById(R.id.solarDetailsTextView)).getText().toString());
		assertEquals(UiHelper.formatPercent(hub.getBatteryInfo().getMinValue()),
				((TextView) home.findViewById(R.id.bufferDetailsTextView)).getText().toString());

		HomeJourney.tap(home, R.id.buffer);
		Intent stateOfCharge = shadowOf(home).getNextStartedActivity();
		assertEquals(VitodensStateOfChargeActivity.class.getName(), stateOfCharge.getComponent().getClassName());
		assertFalse(AppHost.launch(VitodensStateOfChargeActivity.class, stateOfCharge).get().isFinishing());

		HomeJourney.tap(home, R.id.boiler);
		Intent boiler = shadowOf(home).getNextStartedActivity();
		assertEquals(GasBoilerInfoActivity.class.getName(), boiler.getComponent().getClassName());
		assertFalse(AppHost.launch(GasBoilerInfoActivity.class, boiler).get().isFinishing());

		HomeJourney.tap(home, R.id.solar);
		assertNotNull(home.getFragmentManager().findFragmentByTag(SolarEnergyHistoryPage.TAG));
	}
}
