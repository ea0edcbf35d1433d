package com.zenbetor.vitotrol.activity.vitobloc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4, CHP: the Vitobloc home screen with its values, in showcase mode. This build's environment
 * (Production) does not offer the demo installation; it is taken from the showcase controller's
 * registered installations.
 */
@RunWith(RobolectricTestRunner.class)
public class VitoblocHomeTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void chpHomeShowsEngineStateAndTiles() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitobloc 200", 0));
		assertFalse(host.offered("Vitobloc 200"));
		assertTrue(home.getContentFragment() instanceof VitoblocHomeFragment);
		DataSet engine = host.service.getWaterDevice().getEngineController();
		VitoblocState state = VitoblocState.fromStatus(engine.getMode(), engine.getSetting(), engine.getStatus());
		assertEquals(home.getString(state.labelRes), ((TextView) home.findViewById(R.id.modeTextView)).getText().toString());

		// Operating hours, engine, generator and heating tiles.
		GridView tiles = home.findViewById(R.id.tilesGridView);
		assertEquals(4, tiles.getAdapter().getCount());
		View hours = tiles.getAdapter().getView(0, null, tiles);
		String expected = String.format("%.0f", host.service.getWaterDevice().getDeviceController().getValue().getValue());
		assertTrue(Screens.texts(hours), Screens.texts(hours).startsWith(home.getString(R.string.GenerallInfo_hours_of_operation) + "|"));
		assertTrue(Screens.texts(hours), Screens.texts(hours).contains("|" + expected + "\nh|"));
	}
}
