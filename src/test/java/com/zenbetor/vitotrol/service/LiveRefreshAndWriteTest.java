/*
 * Starting from live mode, each test changes either the cloud's stored values or the app's first
 * circuit. It then waits, from a recorded action count, for the expected requests and compares
 * both sides. 1101 and 1201 are the keys the cloud state uses for circuit 1's room setpoint and
 * time program.
 */
package com.zenbetor.vitotrol.service;

import static org.junit.Assert.assertEquals;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.CloudState;

/**
 * Live mode: refresh (RefreshData and its status poll), write a datapoint (WriteData and
 * its status poll) and a time program (WriteTimesheetData), through the circuit module's setters
 * as the home and menu screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRefreshAndWriteTest {
	/**
	 * Key into the cloud device's values map.
	 */
	private static final int ROOM_SETPOINT_CIRCUIT_1 = 1101;
	/**
	 * Key into the cloud device's timePrograms map.
	 */
	private static final int TIME_PROGRAM_CIRCUIT_1 = 1201;

	@Rule
	public final AppHost host = new AppHost().liveFirst();

	@Test
	public void refreshReadsWhatTheDeviceReportsNow() throws Exception {
		// Changing the cloud's stored value directly, under its lock, makes 19 what the device
		// reports on the next read.
		synchronized (host.cloud.state()) {
			host.cloud.state().device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE).values
					.get(ROOM_SETPOINT_CIRCUIT_1).value = "19";
		}
		int from = host.cloud.state().actions().size();

		host.service.getConfigurationController().forceRefreshData();
		host.awaitActions(from, "RefreshData", "RequestRefreshStatus", "GetData");
		host.settle();

		assertEquals(19f, host.firstCircuit().getStartValue().getValue(), 0.01);
	}

	@Test
	public void writtenSetpointIsWhatALaterReadGives() throws Exception {
		int from = host.cloud.state().actions().size();

		// RangedValue(23, 3, 37) is the value 23 within 3 to 37; setTarget is expected to send
		// WriteData and then poll its status.
		host.firstCircuit().setTarget(new RangedValue(23, 3, 37));
		host.awaitActions(from, "WriteData", "RequestWriteStatus");
		// Once the write is done the cloud holds the value as the string "23".
		assertEquals("23", host.cloud.state().value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, ROOM_SETPOINT_CIRCUIT_1));

		host.service.getConfigurationController().forceRefreshData();
		// from is not reset, so RefreshData and GetData are looked for after the earlier write
		// requests.
		host.awaitActions(from, "RefreshData", "GetData");
		host.settle();
		assertEquals(23f, host.firstCircuit().getStartValue().getValue(), 0.01);
	}

	@Test
	public void writesATimeProgram() throws Exception {
		HeatingProgramSettings circuit = host.firstCircuit();
		TimeProgramSchedule program = circuit.getTimeSlotValue();
		// Only the start of Monday's first entry moves, to 05:30; its end is untouched, so the
		// cloud should hold 0530 to 2200.
		program.getEntry(Weekday.MONDAY, 0).setStart(TimeOfDay.of(5, 30));
		int from = host.cloud.state().actions().size();

		circuit.setTimeSlot(program);
		host.awaitActions(from, "WriteTimesheetData", "RequestWriteStatus");

		List<CloudState.SwitchingTime> times;
		synchronized (host.cloud.state()) {
			times = host.cloud.state().device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE)
					.timePrograms.get(TIME_PROGRAM_CIRCUIT_1);
		}
		CloudState.SwitchingTime monday = null;
		// Picks out the Monday entry; the last assertion expects seven entries in all.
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
