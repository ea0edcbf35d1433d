/*
 * Checks the battery home screen opened from a showcase installation that the build's environment
 * does not offer. The state-of-charge text, the grid caption and the two ampere-hour tiles are
 * compared with what the service's charge controller reports when read as a BaseEnergyFlow.
 */
package com.zenbetor.vitotrol.activity.vitocharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Battery: the Vitocharge home screen with its values, in showcase mode. This build's
 * environment (Production) does not offer the demo installation; it is taken from the showcase
 * controller's registered installations.
 */
@RunWith(RobolectricTestRunner.class)
public class VitochargeHomeTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void batteryHomeShowsStateOfChargeGridAndTotals() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitocharge", 0));
		assertFalse(host.offered("Vitocharge"));
		assertTrue(home.getContentFragment() instanceof VitochargeHomeFragment);
		// The cast requires the showcase charge controller to be a BaseEnergyFlow; if it is not, a
		// ClassCastException fails the test before any value is compared.
		BaseEnergyFlow battery = (BaseEnergyFlow) host.service.getVitoChargeDevice().getChargeController();

		// The state of charge is the battery's StateOfCharge reading (BaseEnergyFlow.getStateOfCharge).
		assertEquals(String.valueOf(battery.getStateOfCharge()),
				((TextView) home.findViewById(R.id.battery_charge_percentage)).getText().toString());
		// The caption is compared with the resource string, so it holds in any locale.
		assertEquals(home.getString(R.string.BESS_HomeScreen_GridReferenceSupply),
				((TextView) home.findViewById(R.id.grid_reference_desc)).getText().toString());

		GridView tiles = home.findViewById(R.id.tiles_battery_items);
		assertEquals(2, tiles.getAdapter().getCount());
		// %,d groups thousands by the default locale, so 12345 is expected as "12,345\nAh" under
		// an English locale, with the unit on its own line; the second tile is built the same way
		// from the discharge total.
		assertTrue(Screens.texts(tiles.getAdapter().getView(0, null, tiles)).contains(String.format("%,d\nAh", battery.getChargeAmpHours())));
		assertTrue(Screens.texts(tiles.getAdapter().getView(1, null, tiles)).contains(String.format("%,d\nAh", battery.getDischargeAmpHours())));
	}
}
