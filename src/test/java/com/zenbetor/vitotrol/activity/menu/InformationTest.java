/*
 * Robolectric tests of the information screen. Each test opens a showcase or live home screen
 * through AppHost, opens the information tile through MenuFlow, then switches spinner sections and
 * reads labelled rows. The section spinner's items are maps whose "name" entry is the shown title,
 * so sections and select find sections by their title. The last test first adds an extra writable
 * counter to the cloud state, then logs in. It follows a reset from the row's button through the
 * confirmation dialog to the value stored in the cloud.
 */
package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.menu.information.InformationActivity;
import com.zenbetor.vitotrol.activity.menu.information.TimeProgramInformationActivity;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.TimesheetView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.CloudState;

/** The information screen, its sections per device part and the weekly time program view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class InformationTest {

	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Reads each spinner entry as a map and collects its "name" value in adapter order. A non-map
	 * entry throws ClassCastException, so the adapter must hold map items.
	 */
	private static List<String> sections(Spinner spinner) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			names.add((String) ((Map<?, ?>) spinner.getItemAtPosition(i)).get("name"));
		}
		return names;
	}

	private static void select(InformationActivity info, String section) {
		Spinner spinner = (Spinner) info.findViewById(R.id.spinner);
		// An unknown title makes indexOf return -1, which is then passed to setSelection. The idle
		// afterwards lets the screen rebuild its rows for the new section before any row is read.
		spinner.setSelection(sections(spinner).indexOf(section));
		AppHost.idle();
	}

	@Test
	public void sectionsPerDevicePartAndTheWeeklyTimeProgram() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("All modules", 0));
		ModuleHub hub = host.service.getHeatingDevice();
		InformationActivity info = MenuFlow.openTile(home, MenuItem.INFORMATION, InformationActivity.class).get();
		Spinner spinner = (Spinner) info.findViewById(R.id.spinner);
		String circuit = host.firstCircuit().getConfiguration().getDisplayName(info);
		assertEquals(info.getString(R.string.General_information), sections(spinner).get(0));
		// Index 0 is the general section and index 2 the first circuit; index 1 is not checked
		// here.
		assertEquals(circuit, sections(spinner).get(2));
		// The part sections start after the circuits, at 2 plus the size of hub.listItems(true).
		// With three items, for example, the sublist runs from index 5 to the end and must be
		// exactly these four sections in this order.
		assertEquals(sections(spinner).subList(2 + hub.listItems(true).size(), spinner.getCount()).toString(),
				"[" + info.getString(R.string.DHW) + ", " + info.getString(R.string.VentilationInformation_title) + ", "
						+ info.getString(R.string.Solar) + ", " + info.getString(R.string.Boiler_name) + "]");

		// The general section is selected when the screen opens, so its rows are read without
		// calling select.
		assertEquals("12 °C", MenuFlow.rowValue(info, R.string.GenerallInfo_temperature_outside));
		select(info, info.getString(R.string.VitotwinInformation_title));
		assertEquals("230 V", MenuFlow.rowValue(info, R.string.Electric_voltage));
		select(info, info.getString(R.string.DHW));
		assertEquals("55 °C", MenuFlow.rowValue(info, R.string.HotWaterInfo_hot_water_temperature));
		select(info, info.getString(R.string.Solar));
		assertEquals("19 °C", MenuFlow.rowValue(info, R.string.Collector_temperature));
		select(info, info.getString(R.string.Boiler_name));
		assertEquals("38 °C", MenuFlow.rowValue(info, R.string.Boilerinfo_return_temperature));

		// The circuit's time program opens read-only, a header and one timesheet a weekday.
		select(info, circuit);
		Screens.tap(info, R.string.Heating_timeProgram_title);
		TimeProgramInformationActivity week = Screens.follow(info, TimeProgramInformationActivity.class);
		ListView days = (ListView) week.findViewById(R.id.hitp_listView);
		// There are eight rows: a header at position 0, then seven weekdays, so Monday is at
		// position 1.
		assertEquals(8, days.getCount());
		assertEquals("Mo", MenuFlow.rowText(days, 1));
		// getChildAt counts visible children, so this relies on the list being unscrolled, with
		// position 0 as the first child.
		TimesheetView monday = (TimesheetView) days.getChildAt(1).findViewById(R.id.hitp_timesheetView);
		// The timesheet must hold exactly the circuit's Monday entries, compared with equals.
		assertEquals(host.firstCircuit().getTimeSlotValue().getEntries(Weekday.MONDAY), monday.getTimePhases());
	}

	@Test
	public void batteryStorageSectionOfVitocharge() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitocharge", 0));
		InformationActivity info = MenuFlow.openTile(home, MenuItem.INFORMATION, InformationActivity.class).get();
		assertEquals("78 %", MenuFlow.rowValue(info, R.string.BESS_Information_StateOfCharge));
		// For charge and voltage only the unit suffix is checked, not the number.
		assertTrue(MenuFlow.rowValue(info, R.string.BESS_Information_AmpCharge).endsWith(" Ah"));
		assertTrue(MenuFlow.rowValue(info, R.string.BESS_Information_Voltage).endsWith(" V"));
	}

	@Test
	public void resettingTheBurnerHoursReachesTheCloud() throws Exception {
		// The seeded device also offers the burner-hours counter for writing.
		CloudState cloud = host.cloud.state();
		// The cloud state is also read by the thread that serves the app's requests, so it is
		// changed under its own lock.
		synchronized (cloud) {
			CloudState.Device device = cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE);
			// Datapoint 1016 is added with the range 0 to 1000000 and unit h. Its starting value
			// is copied from datapoint 1008, and the true flag makes it writable.
			cloud.analog(device, 1016, "anzahl_brennerstunden_w", 0, "0", "1000000", "h", "Brenner", true,
					device.values.get(1008).value);
		}
		HomeActivity home = MenuFlow.liveHome(host);
		InformationActivity info = MenuFlow.openTile(home, MenuItem.INFORMATION, InformationActivity.class).get();
		assertEquals("4321 h", MenuFlow.rowValue(info, R.string.GenerallInfo_hours_of_operation));

		// The reset button sits in the same row as the value, which row finds by climbing up from
		// the label.
		Button reset = (Button) MenuFlow.row(info, R.string.GenerallInfo_hours_of_operation).findViewById(R.id.item_button);
		Screens.click(reset);
		// leftButton confirms the dialog that the reset button opened.
		Screens.click(info, R.id.leftButton);
		assertEquals(info.getString(R.string.GeneralInformation_reset_firing_title), Screens.toast());
		// The row shows 0 h at once, before the cloud has the value; the wait then polls datapoint
		// 1016 until it reads "0".
		assertEquals("0 h", MenuFlow.rowValue(info, R.string.GenerallInfo_hours_of_operation));
		AppHost.waitFor("counter reset", () -> "0".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1016)));
	}
}
