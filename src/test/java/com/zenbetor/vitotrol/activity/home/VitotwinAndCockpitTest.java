/*
 * Runs two showcase screens: the Vitotwin control fragment, and the Vitodens 300-W energy cockpit
 * together with the screens it leads to. The Vitotwin tests open HomeActivity with a
 * homeScreenType extra. They check the power demand toggle against the module's ControlSettings,
 * and use reflection to check that the fragment's refresh listener follows the activity's start
 * and stop. The cockpit test reaches the cockpit from the heating home. It compares the detail
 * texts with the hub's values, then follows each tile to its activity or fragment.
 */
package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.SolarEnergyHistoryPage;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.VitodensEnergyCockpit;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.GasBoilerInfoActivity;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.VitodensStateOfChargeActivity;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.ControlSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.StartEngineDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Vitotwin control screen and the Vitodens 300-W energy cockpit with its ways on, in
 * showcase mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VitotwinAndCockpitTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void vitotwinControlSwitchesThePowerDemand() throws Exception {
		// The Vitotwin demo is registered but offered by no build environment; its device opens
		// the home screen of its type, as the menu's home tile does.
		HomeActivity home = AppHost.home(host.showcase("Vitotwin 300-W", 0)
				.putExtra("homeScreenType", HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT));
		// The homeScreenType extra alone decides that the content is a VitotwinControlFragment.
		assertTrue(home.getContentFragment() instanceof VitotwinControlFragment);
		ControlSettings vitotwin = host.service.getHeatingDevice().getVitotwin();
		// The expected text is built with the app's current temperature unit, so the check holds
		// in either unit.
		assertEquals(host.service.getAppStateController().getTemperatureUnit().format(vitotwin.getBufferTempTop()),
				((TextView) home.findViewById(R.id.bufferTempTopTextView)).getText().toString());

		// Demand on needs the start dialog's confirmation; off is immediate.
		boolean on = Boolean.TRUE.equals(vitotwin.isPowerDemandOn());
		Screens.click(home, R.id.powerDemandButton);
		// The start dialog appears only when switching on. Its left button confirms it, and
		// switching off skips the dialog.
		if (!on) {
			assertNotNull(Screens.dialog(home, StartEngineDialogFragment.class));
			Screens.click(home, R.id.leftButton);
		}
		// Both the model value and the button's selected state must have flipped.
		assertEquals(!on, Boolean.TRUE.equals(vitotwin.isPowerDemandOn()));
		assertEquals(!on, home.findViewById(R.id.powerDemandButton).isSelected());
	}

	@Test
	public void vitotwinControlListensToTheConnectionWhileStarted() throws Exception {
		ActivityController<HomeActivity> screen = AppHost.launch(HomeActivity.class, host.showcase("Vitotwin 300-W", 0)
				.putExtra("homeScreenType", HomeScreenType.HOME_SCREEN_TYPE_VITOTWIN_CONTROL_FRAGMENT));
		// The private fields are read by name through ReflectionHelpers, so renaming
		// refreshControl or connectionStateListeners breaks this test.
		Object refreshControl = ReflectionHelpers.getField(screen.get().getContentFragment(), "refreshControl");
		List<?> listeners = ReflectionHelpers.getField(host.service.getConfigurationController(), "connectionStateListeners");

		// Registered while started, not while stopped, and again once the screen starts again.
		List<Boolean> registered = new ArrayList<>();
		// The list is sampled three times: after launch, after pause and stop, and after start and
		// resume. The idle before the last sample lets any registration posted during start run
		// first.
		registered.add(listeners.contains(refreshControl));
		screen.pause().stop();
		registered.add(listeners.contains(refreshControl));
		screen.start().resume();
		AppHost.idle();
		registered.add(listeners.contains(refreshControl));
		assertEquals(Arrays.asList(true, false, true), registered);
	}

	@Test
	public void energyCockpitLeadsToStateOfChargeBoilerAndSolar() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W + Vitovent", 0));
		ModuleHub hub = host.service.getHeatingDevice();
		// The heating home's cockpit button.
		Screens.click(home, R.id.electricityImageButton);
		assertTrue(home.getContentFragment() instanceof VitodensEnergyCockpit);
		// The solar text shows the collector temperature in the app's unit, and the buffer text
		// shows the storage's minimum value as a percentage.
		assertEquals(host.service.getAppStateController().getTemperatureUnit().format(hub.getSolar().getCollectorTemp()),
				((TextView) home.findViewById(R.id.solarDetailsTextView)).getText().toString());
		assertEquals(UiHelper.formatPercent(hub.getHotWaterStorage().getMinValue()),
				((TextView) home.findViewById(R.id.bufferDetailsTextView)).getText().toString());

		Screens.click(home, R.id.buffer);
		// Screens.follow returns the started activity; if it is not finishing, it opened without
		// closing itself at once.
		assertFalse(Screens.follow(home, VitodensStateOfChargeActivity.class).isFinishing());

		Screens.click(home, R.id.boiler);
		assertFalse(Screens.follow(home, GasBoilerInfoActivity.class).isFinishing());

		Screens.click(home, R.id.solar);
		// The solar tile opens a fragment instead of an activity, so the test finds it by
		// SolarEnergyHistoryPage.TAG in the home's fragment manager.
		assertNotNull(home.getFragmentManager().findFragmentByTag(SolarEnergyHistoryPage.TAG));
	}
}
