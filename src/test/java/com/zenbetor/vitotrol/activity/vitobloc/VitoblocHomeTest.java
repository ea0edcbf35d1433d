/*
 * Checks the CHP home screen under Robolectric in two ways. First, from a showcase installation
 * that the build's environment does not offer, it compares the mode label and the four tiles with
 * the values the service's device controllers hold. Second, from a live installation whose only
 * device is a CHP unit built in the cloud state, it opens the operating-hours tile and reads the
 * three rows of the working-hours list. The AppHost rule gives each test a fresh application,
 * service and cloud state, so the device setup in the second test reaches no other test.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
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

import standin.CloudState;

/**
 * CHP: the Vitobloc home screen with its values, in showcase mode. This build's environment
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
		// The installation was reached through the showcase path while the environment does not
		// offer it, so everything on screen comes from the showcase controller's data.
		assertFalse(host.offered("Vitobloc 200"));
		assertTrue(home.getContentFragment() instanceof VitoblocHomeFragment);
		DataSet engine = host.service.getWaterDevice().getEngineController();
		// The expected label is derived from the engine controller's mode, setting and status
		// rather than fixed, so the check holds for whatever state the showcase data is in.
		VitoblocState state = VitoblocState.fromStatus(engine.getMode(), engine.getSetting(), engine.getStatus());
		assertEquals(home.getString(state.labelRes), ((TextView) home.findViewById(R.id.modeTextView)).getText().toString());

		// Operating hours, engine, generator and heating tiles.
		GridView tiles = home.findViewById(R.id.tilesGridView);
		assertEquals(4, tiles.getAdapter().getCount());
		View hours = tiles.getAdapter().getView(0, null, tiles);
		// The hours tile shows the device controller's value with no decimals; %.0f rounds half
		// up, so 1234.6 is expected as "1235".
		String expected = String.format("%.0f", host.service.getWaterDevice().getDeviceController().getValue().getValue());
		// Screens.texts joins a view's texts with "|", so the title must be the first segment and
		// the value its own segment with the unit after a line break, as "|1235\nh|"; the first
		// argument makes a failing assert print the whole joined text.
		assertTrue(Screens.texts(hours), Screens.texts(hours).startsWith(home.getString(R.string.GenerallInfo_hours_of_operation) + "|"));
		assertTrue(Screens.texts(hours), Screens.texts(hours).contains("|" + expected + "\nh|"));
	}

	@Test
	public void operatingHoursTileOpensTheUnitsWorkingHours() throws Exception {
		// The stand-in's installation holds a live CHP unit instead of its boiler.
		CloudState cloud = host.cloud.state();
		// Clearing the seed installation's devices leaves the CHP unit as its only device, so the
		// live home screen has no other device to open.
		cloud.installations.get(CloudState.SEED_INSTALLATION).devices.clear();
		CloudState.Device chp = cloud.addDevice(CloudState.SEED_INSTALLATION, 31, "Vitobloc 200", "Vitobloc 200 EM-20/39");
		// Its cooling water makes the app take it for a CHP unit; the home screen reads the power,
		// the heating water and the generator currents, the working-hours list the last three.
		cloud.analog(chp, 3001, "info_kuehlwassertemp_r", 0, "0", "120", "°C", "Motor", false, "78.5");
		cloud.analog(chp, 3005, "info_leistung_r", 0, "0", "20", "kW", "Motor", false, "18");
		cloud.analog(chp, 3006, "info_heizwasser_ruecklauf_r", 0, "0", "100", "°C", "Heizwasser", false, "55");
		cloud.analog(chp, 3007, "info_heizwasser_r", 0, "0", "100", "°C", "Heizwasser", false, "80");
		// The three generator currents get ids 3011 to 3013 and names ending _l1_r to _l3_r, each
		// reading 28 A.
		for (int line = 1; line <= 3; line++) {
			cloud.analog(chp, 3010 + line, "info_generatorstrom_l" + line + "_r", 0, "0", "60", "A", "Generator", false, "28");
		}
		// The last three datapoints feed the working-hours list: 23456 h, 1544 h and 4678 starts;
		// the starts have an empty unit, which is why the third row expects nothing after its
		// number.
		cloud.analog(chp, 3002, "info_betriebsstunden_r", 0, "0", "1000000", "h", "Betrieb", false, "23456");
		cloud.analog(chp, 3003, "info_stunden_bis_wartung_r", 0, "0", "10000", "h", "Betrieb", false, "1544");
		cloud.analog(chp, 3004, "info_anzahl_starts_r", 0, "0", "1000000", "", "Betrieb", false, "4678");

		HomeActivity home = AppHost.home(host.live());
		GridView tiles = home.findViewById(R.id.tilesGridView);
		// The first grid child is the operating-hours tile; clicking it must swap the content
		// fragment for the working-hours fragment.
		Screens.click(tiles.getChildAt(0));
		assertTrue(home.getContentFragment() instanceof VitoblocWorkingHoursFragment);
		ListView list = home.getContentFragment().getView().findViewById(R.id.listView);
		assertEquals(3, list.getAdapter().getCount());
		// Rows read label|value unit|; the cloud's "23456" comes back as the whole number, with a
		// space before the unit where the tile uses a line break.
		assertEquals(home.getString(R.string.GenerallInfo_hours_of_operation) + "|23456 h|", Screens.texts(list.getAdapter().getView(0, null, list)));
		assertEquals(home.getString(R.string.Status_until_maintenance) + "|1544 h|", Screens.texts(list.getAdapter().getView(1, null, list)));
		assertEquals(home.getString(R.string.Vitobloc_operation_system_starts) + "|4678|", Screens.texts(list.getAdapter().getView(2, null, list)));
	}
}
