package com.zenbetor.vitotrol.activity.vitocharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.home.HomeJourney;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4, battery: the Vitocharge home screen with its values, in showcase mode. This build's
 * environment (Production) does not offer the demo installation; it is taken from the showcase
 * controller's registered installations.
 */
@RunWith(RobolectricTestRunner.class)
public class VitochargeHomeTest {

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
	public void batteryHomeShowsStateOfChargeGridAndTotals() throws Exception {
		HomeActivity home = AppHost.launch(HomeActivity.class, HomeJourney.showcase(host, "Vitocharge", 0)).get();
		assertFalse(HomeJourney.offered(host, "Vitocharge"));
		assertTrue(home.getContentFragment() instanceof VitochargeHomeFragment);
		BaseEnergyFlow battery = (BaseEnergyFlow) host.service.getVitoChargeDevice().getChargeController();

		// The state of charge is the battery's StateOfCharge reading (BaseEnergyFlow.getPvPower).
		assertEquals(String.valueOf(battery.getPvPower()),
				((TextView) home.findViewById(R.id.battery_charge_percentage)).getText().toString());
		assertEquals(home.getString(R.string.BESS_HomeScreen_GridReferenceSupply),
				((TextView) home.findViewById(R.id.grid_reference_desc)).getText().toString());

		GridView tiles = home.findViewById(R.id.tiles_battery_items);
		assertEquals(2, tiles.getAdapter().getCount());
		assertTrue(texts(tiles.getAdapter().getView(0, null, tiles)).contains(String.format("%,d\nAh", battery.getStorageLevel())));
		assertTrue(texts(tiles.getAdapter().getView(1, null, tiles)).contains(String.format("%,d\nAh", battery.getHomeConsumption())));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().replaceAll("\\s*\n\\s*", "\n") + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
