package com.zenbetor.vitotrol.service;

import static org.junit.Assert.assertEquals;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.CloudState;

/**
 * Job 3 of live mode: refresh (RefreshData and its status poll), write a datapoint (WriteData and
 * its status poll) and a time program (WriteTimesheetData), through the circuit module's setters
 * as the home and menu screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRefreshAndWriteTest {
	private static final int ROOM_SETPOINT_CIRCUIT_1 = 1101;
	private static final int TIME_PROGRAM_CIRCUIT_1 = 1201;

	private LiveApp app;

	@Before
	public void setUp() throws Exception {
		app = LiveApp.start();
		app.loginAndSelectSeedDevice();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void refreshReadsWhatTheDeviceReportsNow() throws Exception {
		synchronized (app.cloud) {
			app.cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE).values
					.get(ROOM_SETPOINT_CIRCUIT_1).value = "19";
		}
		int from = app.cloud.actions().size();

		app.service.getConfigurationController().forceRefreshData();
		app.awaitActions(from, "RefreshData", "RequestRefreshStatus", "GetData");
		app.settle();

		assertEquals(19f, app.firstCircuit().getStartValue().getValue(), 0.01);
	}

	@Test
	public void writtenSetpointIsWhatALaterReadGives() throws Exception {
		int from = app.cloud.actions().size();

		app.firstCircuit().setTarget(new RangedValue(23, 3, 37));
		app.awaitActions(from, "WriteData", "RequestWriteStatus");
		assertEquals("23", app.cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));

		app.service.getConfigurationController().forceRefreshData();
		app.awaitActions(from, "RefreshData", "GetData");
		app.settle();
		assertEquals(23f, app.firstCircuit().getStartValue().getValue(), 0.01);
	}

	@Test
	public void writesATimeProgram() throws Exception {
		HeatingProgramSettings circuit = app.firstCircuit();
		TimeProgramSchedule program = circuit.getTimeSlotValue();
		program.getEntry(Weekday.MONDAY, 0).setStart(TimeOfDay.of(5, 30));
		int from = app.cloud.actions().size();

		circuit.setTimeSlot(program);
		app.awaitActions(from, "WriteTimesheetData", "RequestWriteStatus");

		List<CloudState.SwitchingTime> times;
		synchronized (app.cloud) {
			times = app.cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE)
					.timePrograms.get(TIME_PROGRAM_CIRCUIT_1);
		}
		CloudState.SwitchingTime monday = null;
		for (CloudState.SwitchingTime t : times) {
			if (t.weekday.equals("MON")) {
				monday = t;
			}
		}
		assertEquals("0530", monday.from);
		assertEquals("2200", monday.to);
		assertEquals(7, times.size());
	}
}
