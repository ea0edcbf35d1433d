/*
 * Checks the rules behind the demo data that screens show: the battery demo's energy flow icons
 * and labels, the holiday flag of a heating circuit, the simulated refresh and a Vitocal hot-water
 * program. Energy flow cases beyond the demo are built by flow(), an anonymous BaseEnergyFlow with
 * its grid and battery fields set directly. Date ranges come from range(), which maps a null bound
 * to an open end.
 */
package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.ConnectionState;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.GridOperationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.energyflow.BaseEnergyFlow;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The rules of the demo data that screens show. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseRulesTest {

	/**
	 * Milliseconds in a day: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Rule
	public final AppHost host = new AppHost();

	/** What VitochargeHomeFragment shows: grid icon and kW, the battery arrow and its label. */
	@Test
	public void energyFlowIconsOfTheBatteryDemo() throws Exception {
		host.enterShowcase();
		// The first module of the Vitocharge demo is its ChargeDevice, and its charge controller
		// is a BaseEnergyFlow.
		ChargeDevice vitocharge = (ChargeDevice) host.demo("Vitocharge").getModules().get(0);
		BaseEnergyFlow demo = (BaseEnergyFlow) vitocharge.getChargeController();
		assertTrue(demo.isGridConnected());
		assertEquals(R.drawable.icon_grid_connected_supply, demo.getGridIcon());
		assertEquals(400, demo.getGridPowerFlow());
		assertTrue(demo.hasStorageCharge());
		assertEquals(R.drawable.stromspeicher_green_arrow_right_anim, demo.getStorageArrowIcon());
		assertEquals(R.string.BESS_HomeScreen_PowerCharging_And, demo.getStorageLabel());
		assertEquals(25f, demo.getStoragePowerKw(), 0f);

		// Arguments to flow are grid supply, grid feed, grid mode and battery power. A feed of
		// -800 with no supply shows the consumption icon with a flow of 800, and a battery of
		// -1500 gives the left arrow and the consumption label.
		BaseEnergyFlow feeding = flow(0, -800, GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK, -1500);
		assertEquals(R.drawable.icon_grid_connected_consumption, feeding.getGridIcon());
		assertEquals(800, feeding.getGridPowerFlow());
		assertEquals(R.drawable.stromspeicher_green_arrow_left_anim, feeding.getStorageArrowIcon());
		assertEquals(R.string.BESS_HomeScreen_PowerConsumption_And, feeding.getStorageLabel());

		// All zero means the no-flow grid icon and no storage charge.
		BaseEnergyFlow idle = flow(0, 0, GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK, 0);
		assertEquals(R.drawable.icon_grid_connected_none, idle.getGridIcon());
		assertFalse(idle.hasStorageCharge());

		// Both directions at once, grid off, or a missing value: disconnected, no flow shown.
		assertEquals(R.drawable.icon_grid_disconnected,
				flow(500, -200, GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK, 0).getGridIcon());
		assertEquals(R.drawable.icon_grid_disconnected, flow(500, 0, GridOperationStatus.OFF, 0).getGridIcon());
		assertEquals(R.drawable.icon_grid_disconnected,
				flow(null, 0, GridOperationStatus.GRID_OPERATION_WITHOUT_FEEDBACK, 0).getGridIcon());
		// With the grid off, the flow is 0 even though supply is 500.
		assertEquals(0, flow(500, 0, GridOperationStatus.OFF, 0).getGridPowerFlow());
	}

	/** The home page's holiday flag (HolidayProgramFragment sets the range). */
	@Test
	public void holidayIsActiveOnlyWhileItsPeriodHoldsToday() throws Exception {
		host.showcase("Vitodens 200-W", 0);
		HeatingProgramSettings circuit = host.firstCircuit();
		long now = System.currentTimeMillis();

		// Only a range from yesterday to tomorrow is active. A range wholly in the future or the
		// past is not, and neither is one with an open end.
		circuit.setRange(range(now - DAY, now + DAY));
		assertTrue(circuit.isActive());
		circuit.setRange(range(now + DAY, now + 3 * DAY));
		assertFalse(circuit.isActive());
		circuit.setRange(range(now - 3 * DAY, now - DAY));
		assertFalse(circuit.isActive());
		circuit.setRange(range(now - DAY, null));
		assertFalse(circuit.isActive());
	}

	/** The refresh button: refreshing at once, then online with the refresh time. */
	@Test
	public void simulatedRefreshEndsOnlineWithATimestamp() throws Exception {
		host.showcase("Vitocal 200-A", 0);
		// forceRefreshData switches the state at once: it is both refreshing and online before any
		// wait.
		host.service.getConfigurationController().forceRefreshData();
		ConnectionState refreshing = host.service.getConfigurationController().getCurrentConnectionState();
		assertTrue(refreshing.isRefreshing());
		assertTrue(refreshing.isOnline());

		// The wait ends when refreshing clears, and the state must then still be online and carry
		// a timestamp.
		AppHost.waitFor("the simulated refresh",
				() -> !host.service.getConfigurationController().getCurrentConnectionState().isRefreshing());
		ConnectionState done = host.service.getConfigurationController().getCurrentConnectionState();
		assertTrue(done.isOnline());
		assertNotNull(done.getTimestamp());
	}

	/** The Vitocal 200-A hot-water program: each day's one phase is in the editor's first row. */
	@Test
	public void vitocalHotWaterPhaseIsTheFirstOfEveryDay() throws Exception {
		host.showcase("Vitocal 200-A", 0);
		TimeProgramSchedule program = host.service.getHeatingDevice().getDhw().primaryParameter();
		for (Weekday day : Weekday.values()) {
			// The first entry of each day must print as the phase. day.toString() is the assertion
			// message, so a failure names the day.
			assertEquals(day.toString(), "06:00 - 22:00", String.valueOf(program.getEntry(day, 0)));
		}
	}

	private static DateRange range(Long start, Long end) {
		DateRange range = new DateRange();
		// A null bound stays null, which is how the open-ended holiday case is built.
		range.start = start == null ? null : new Date(start);
		range.end = end == null ? null : new Date(end);
		return range;
	}

	private static BaseEnergyFlow flow(final Integer supply, final Integer feed, final GridOperationStatus mode,
			final Integer battery) {
		// The instance initializer sets the inherited fields directly, and refresh does nothing,
		// so nothing replaces the given values.
		return new BaseEnergyFlow() {
			{
				gridSupply = supply;
				gridFeed = feed;
				gridMode = mode;
				batteryPower = battery;
			}

			@Override
			public void refresh() {
			}
		};
	}
}
