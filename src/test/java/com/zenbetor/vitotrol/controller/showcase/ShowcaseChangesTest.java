/*
 * Checks that edits made in the demo hold in memory. The test changes the first circuit's two
 * temperatures, its program, the hot-water maximum and a Monday time slot. It then forces a
 * refresh, calls AppHost.idle and reads every value back. The second circuit is checked as well,
 * so an edit to one circuit must not reach another.
 */
package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A change made in the demo is what a later read returns. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseChangesTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void temperatureProgramAndTimeProgramChangesAreReadBack() throws Exception {
		host.showcase("Vitodens 200-W", 0);
		ValueDescriptor circuit = host.service.getHeatingDevice().listItems(true).get(0);
		// CentralHeatingFragment (normal and reduced), the home page's program button, DHWFragment.
		HeatingProgramSettings settings = host.service.getHeatingDevice().findItem(circuit);
		// The value passed to setTarget comes back through getStartValue, and the one passed to
		// setReading comes back through getReducedRoomTemp. A change to either pairing breaks the
		// read-back checks.
		settings.setTarget(new RangedValue(23.5f, 3f, 37f));
		settings.setReading(new RangedValue(17f, 3f, 37f));
		settings.setProgram(HeatingProgram.MODE_CONSTANTLY_REDUCED);
		host.service.getHeatingDevice().getDhw().setMaxValue(new RangedValue(48f, 10f, 99f));
		// TimeProgramActivity saves an edited copy of the circuit's program.
		TimeProgramSchedule program = new TimeProgramSchedule();
		// Takes over the circuit's current profile, so the new schedule differs from the demo
		// program only in its entries.
		program.setProfile(settings.getTimeSlotValue().getProfile());
		TimeProgramEntry entry = new TimeProgramEntry();
		entry.setStart(TimeOfDay.of(5, 30));
		entry.setEnd(TimeOfDay.of(7, 0));
		entry.setLevel(TimeProgramLevel.LEVEL_BOILER_NORMAL);
		// Puts the entry in slot 0 of Monday, the slot that getEntry(MONDAY, 0) reads back below.
		program.getEntries(Weekday.MONDAY).put(0, entry);
		settings.setTimeSlot(program);

		// A refresh in the demo must not restore the demo defaults over the edits made above.
		host.service.getConfigurationController().forceRefreshData();
		AppHost.idle();

		HeatingProgramSettings read = host.service.getHeatingDevice().findItem(circuit);
		assertEquals(23.5f, read.getStartValue().getValue(), 0f);
		assertEquals(17f, read.getReducedRoomTemp().getValue(), 0f);
		assertEquals(HeatingProgram.MODE_CONSTANTLY_REDUCED, read.getProgram());
		assertEquals(48f, host.service.getHeatingDevice().getDhw().maxValue().getValue(), 0f);
		// assertSame requires the demo to return the very schedule object it was given. Any later
		// change to program therefore also shows up in reads.
		assertSame(program, read.getTimeSlotValue());
		assertEquals(TimeOfDay.of(5, 30), read.getTimeSlotValue().getEntry(Weekday.MONDAY, 0).getStart());
		// The other circuit keeps its demo program.
		assertEquals(HeatingProgram.MODE_DHW_ONLY, host.service.getHeatingDevice()
				.findItem(host.service.getHeatingDevice().listItems(true).get(1)).getProgram());
	}
}
