/*
 * Checks that the tile menu lists exactly the tiles that a device's parts allow, in a fixed order,
 * for several showcases and for the live seeded device. It also checks that the exit-showcase tile
 * clears the showcase flag in the app's preferences. Each AppHost.home call replaces the previous
 * home screen, and the menu is read through MenuFragment.loadMenuItems rather than from drawn
 * views.
 */
package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.fragment.MenuFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.zenbetor.vitotrol.activity.menu.MenuItem.*;

/** The tile menu offers what the device's parts offer, and leaves the showcase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MenuTilesTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void showcaseTilesFollowTheDevicePartsAndExitShowcaseLeavesIt() throws Exception {
		// A device with every part, a Vitotrol device with a fuel cell only, a battery storage, a CHP unit.
		HomeActivity home = AppHost.home(host.showcase("All modules", 0));
		// Order matters, because assertEquals compares lists position by position.
		assertEquals(Arrays.asList(HOME, MESSAGES, INFORMATION, HEATING, DHW, VENTILATION, SOLAR, ELECTRIC_ENERGY, DIAGRAMS,
				HEAT_OF_ENVIRONMENT, SELF_SERVICE, SYSTEM, EXIT_SHOWCASE), MenuFlow.openMenu(home).loadMenuItems());
		home = AppHost.home(host.showcase("Vitovalor 300-P", 0));
		assertEquals(Arrays.asList(HOME, MESSAGES, INFORMATION, HEATING, DHW, FUEL_CELL_STATUS, SELF_SERVICE, SYSTEM, EXIT_SHOWCASE),
				MenuFlow.openMenu(home).loadMenuItems());
		home = AppHost.home(host.showcase("Vitocharge", 0));
		assertEquals(Arrays.asList(HOME, MESSAGES, INFORMATION, SYSTEM, EXIT_SHOWCASE), MenuFlow.openMenu(home).loadMenuItems());
		home = AppHost.home(host.showcase("Vitobloc 200", 0));
		MenuFragment menu = MenuFlow.openMenu(home);
		// With fewer parts the part tiles drop out, while HOME, MESSAGES, SYSTEM and EXIT_SHOWCASE
		// stay in every showcase checked here.
		assertEquals(Arrays.asList(HOME, MESSAGES, SYSTEM, EXIT_SHOWCASE), menu.loadMenuItems());

		// Exit showcase: the session ends and the splash screen opens.
		MenuFlow.openTile(home, EXIT_SHOWCASE, LoadingActivity.class);
		// The flag is read with a default of false, so a removed key also passes.
		assertFalse(host.app.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE).getBoolean("isShowcase_", false));
	}

	@Test
	public void liveMenuHasNoExitShowcaseTile() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		// The live list ends at SYSTEM; EXIT_SHOWCASE appears only in showcases.
		assertEquals(Arrays.asList(HOME, MESSAGES, INFORMATION, HEATING, DHW, VENTILATION, SELF_SERVICE, SYSTEM), MenuFlow.openMenu(home).loadMenuItems());
	}
}
