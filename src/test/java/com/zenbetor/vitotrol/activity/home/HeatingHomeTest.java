/*
 * Drives the heating home screen under Robolectric: once on showcase demo data, and twice on a
 * live session whose server side is the CloudState held by the AppHost rule. The showcase test
 * walks the circuit pager, the setpoint stepper, the heating program dialog, the eco toggle and
 * refresh, and checks each step against the HeatingProgramSettings of the visible circuit. The
 * live tests look up datapoint ids and values in CloudState. Because the screen's writes land
 * there later, these tests wait on CloudState's recorded actions and values rather than asserting
 * right after a click.
 */
package com.zenbetor.vitotrol.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;
import com.zenbetor.vitotrol.controller.data.AccessMode;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.HeatingProgramDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment;
import com.zenbetor.vitotrol.view.pager.HorizontalPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.CloudState;

/** The heating home screen, in showcase mode and live against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeatingHomeTest {

	/**
	 * JUnit builds a new test instance for every test method, so each test gets its own AppHost
	 * from this field.
	 */
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void showcaseHeatingHome() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 200-W", 0));
		// The cast holds only because this demo opens on the heating home; any other content
		// fragment would fail here with a ClassCastException.
		VitotrolHeatingHomeFragment fragment = (VitotrolHeatingHomeFragment) home.getContentFragment();

		// One page per heating circuit; the right arrow goes on to the next circuit.
		HorizontalPager pager = home.findViewById(R.id.h_pager);
		// The pager must hold one child for each entry of listItems(true), and at least two, so
		// that the right arrow has a next circuit to move to.
		assertEquals(host.service.getHeatingDevice().listItems(true).size(), pager.getChildCount());
		assertTrue(pager.getChildCount() > 1);
		TextView title = home.findViewById(R.id.titleTextView);
		// The title is read before paging so the next check can prove that it changed with the
		// page.
		String firstTitle = title.getText().toString();
		Screens.click(home, R.id.rightArrowImageButton);
		// The page is read only after Screens.frames has run, so the pager has had frames to
		// finish its move.
		Screens.frames(home);
		assertEquals(1, pager.getCurrentPage());
		// The arrows follow the page: on the second page the left arrow leads back.
		Screens.assertShown(home, R.id.leftArrowImageButton);
		assertNotEquals(firstTitle, title.getText().toString());
		// The fragment's current page and the pager's second child must share one controller, so
		// the stepper and dialog below act on the circuit now shown.
		HeatingProgramSettings circuit = fragment.getCurrentPage().getHeatingCircuitController();
		assertEquals(((HomeHeatingCircuitPage) pager.getChildAt(1)).getHeatingCircuitController(), circuit);

		// The stepper: the first tap opens the edit, the next one steps; three seconds later the
		// setpoint is written.
		float before = circuit.getStartValue().getValue();
		Screens.click(home, R.id.plusImageButton);
		Screens.click(home, R.id.plusImageButton);
		AppHost.waitFor("setpoint written", () -> circuit.getStartValue().getValue() == before + 1);

		// Heating program dialog: picking another program sets it on the circuit and closes.
		Screens.click(home, R.id.modeImageButton);
		HeatingProgramDialogFragment programs = Screens.dialog(home, HeatingProgramDialogFragment.class);
		assertNotNull(programs);
		ListView list = programs.getDialog().findViewById(R.id.listView);
		// The dialog lists the circuit's programs that have an icon.
		List<HeatingProgram> offered = new ArrayList<>();
		// The same filter as the dialog's: an icon resource of -1 marks a program that is not
		// offered.
		for (HeatingProgram program : circuit.getPrograms()) {
			if (program.getIconRes() != -1) {
				offered.add(program);
			}
		}
		assertEquals(offered.size(), list.getAdapter().getCount());
		// Index 0 is chosen unless that program is already active, in which case index 1 is
		// chosen, so the click always changes the program. When the first program is current, this
		// needs at least two offered programs.
		int other = offered.get(0) == circuit.getProgram() ? 1 : 0;
		HeatingProgram chosen = offered.get(other);
		// The row view is built fresh and passed with position and id both equal to the index,
		// which fires the list's item click listener as a tap would.
		list.performItemClick(list.getAdapter().getView(other, null, list), other, other);
		// Queued main-thread work runs here, so the program change and the dialog dismissal are
		// finished before the two checks.
		AppHost.idle();
		assertEquals(chosen, circuit.getProgram());
		assertNull(Screens.dialog(home, HeatingProgramDialogFragment.class));

		// Eco mode toggles.
		AccessMode eco = circuit.getState();
		Screens.click(home, R.id.saveImageButton);
		assertNotEquals(eco, circuit.getState());

		// Refresh.
		Screens.click(home, R.id.refreshButton);
		// The button is checked right after the click with no wait, because the disabled state
		// marks the refresh that is still running.
		assertFalse(home.findViewById(R.id.refreshButton).isEnabled());
	}

	@Test
	public void liveHeatingHomeWritesTheSetpoint() throws Exception {
		// Two pages on the live home means the seeded device reports two circuits.
		HomeActivity home = AppHost.home(host.live());
		CloudState cloud = host.cloud.state();
		HorizontalPager pager = home.findViewById(R.id.h_pager);
		assertEquals(2, pager.getChildCount());

		// The datapoint is looked up by name for circuit 1, and its id then keys every value
		// lookup. CloudState stores values as strings, so they are parsed to float.
		int setpoint = cloud.datapoint(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, "konf_raumsolltemp_rw", 1).id;
		float before = Float.parseFloat(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, setpoint));
		Screens.click(home, R.id.plusImageButton);
		Screens.click(home, R.id.plusImageButton);
		// Both conditions must hold together, so a WriteData action carrying some other value does
		// not end the wait.
		AppHost.waitFor("WriteData", () -> cloud.actions().contains("WriteData")
				&& Float.parseFloat(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, setpoint)) == before + 1);

		// Party (comfort) mode: the temperature dialog's save switches it on at the server.
		int party = cloud.datapoint(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, "konf_partybetrieb_rw", 1).id;
		// Party mode starts at "0" in the seed, which makes the later "1" a real change made by
		// this test.
		assertEquals("0", cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, party));
		Screens.click(home, R.id.partyImageButton);
		assertNotNull(Screens.dialog(home, TemperatureDialogFragment.class));
		Screens.click(home, R.id.t_saveButton);
		assertNull(Screens.dialog(home, TemperatureDialogFragment.class));
		// The button's selected state is checked right after saving, before the server has the new
		// value; the wait below covers the write itself.
		assertTrue(home.findViewById(R.id.partyImageButton).isSelected());
		AppHost.waitFor("party mode written", () -> "1".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, party)));

		// RefreshData may already be recorded from logging in, so the count is taken first and the
		// wait needs one more.
		int refreshes = Collections.frequency(cloud.actions(), "RefreshData");
		Screens.click(home, R.id.refreshButton);
		AppHost.waitFor("RefreshData", () -> Collections.frequency(cloud.actions(), "RefreshData") > refreshes);
	}

	@Test
	public void livePartyModeOnACircuitWithoutEconomyMode() throws Exception {
		// The first circuit offers no economy (save) mode; switching party mode on still reaches the server.
		CloudState cloud = host.cloud.state();
		// CloudState is edited under its own monitor, the same one the contact test reads under.
		// The value is removed before the datapoint because its id is looked up through
		// device.datapoint. Both removals happen before the live home opens, so the session never
		// sees this datapoint.
		synchronized (cloud) {
			CloudState.Device device = cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE);
			device.values.remove(device.datapoint("konf_sparbetrieb_rw", 1).id);
			device.datapoints.removeIf(dp -> dp.name.equals("konf_sparbetrieb_rw") && dp.circuitId == 1);
		}
		HomeActivity home = AppHost.home(host.live());
		int party = cloud.datapoint(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, "konf_partybetrieb_rw", 1).id;
		Screens.click(home, R.id.partyImageButton);
		Screens.click(home, R.id.t_saveButton);
		assertTrue(home.findViewById(R.id.partyImageButton).isSelected());
		AppHost.waitFor("party mode written", () -> "1".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, party)));
	}
}
