/*
 * Tests of the time-program editor and the holiday program screen, both reached from the heating
 * screen, in showcase and live sessions. The helpers open the editor on Monday, add phases through
 * the empty-slot row and the time dialog, and fill in holiday dates through the date dialog.
 * Changes stay in the screen's own program until the screen is left with Screens.leave. Only then
 * are they written to the circuit or the cloud, which the tests await with AppHost.waitFor. phases
 * counts a weekday's switching times in the cloud state, under its lock.
 */
package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.TimePicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import standin.CloudState;

/** Jobs 5 and 6: the time-program editor and the holiday program, opened from the heating screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ProgramEditorsTest {

	/**
	 * This is the text of an unused slot row. Its dashes are en dashes, so text typed with plain
	 * hyphens would not match.
	 */
	private static final String EMPTY_SLOT = "––:–– - ––:––";

	@Rule
	public final AppHost host = new AppHost();

	private static ActivityController<TimeProgramActivity> openHeatingTimeProgram(HomeActivity home) throws Exception {
		HeatingActivity heating = MenuFlow.openTile(home, MenuItem.HEATING, HeatingActivity.class).get();
		Screens.tap(heating, R.string.Heating_timeProgram_title);
		ActivityController<TimeProgramActivity> editor = Screens.followScreen(heating, TimeProgramActivity.class);
		Spinner days = (Spinner) editor.get().findViewById(R.id.tp_weekdaySpinner);
		// The weekday ordinal is used as the spinner position, so the spinner must list the days
		// in enum order starting with MONDAY.
		days.setSelection(Weekday.MONDAY.ordinal());
		AppHost.idle();
		return editor;
	}

	/** Sets the time in the open time dialog and confirms it. */
	private static void pickTime(Activity screen, int hour, int minute) {
		Dialog dialog = Screens.dialog(screen).getDialog();
		TimePicker picker = (TimePicker) dialog.findViewById(R.id.timePicker);
		// Hour and minute are set before the finished button is clicked, so the dialog hands back
		// the new time.
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		Screens.click(dialog.findViewById(R.id.finishedButton));
	}

	/** Adds a phase starting at the hour in the first empty slot of the day shown. */
	private static void addPhase(Activity screen, int hour) {
		Screens.tap(screen, EMPTY_SLOT);
		Screens.tap(screen, R.string.TimeProgram_edit_from);
		// The minute is always 30, so a phase added at hour 12 starts at 12:30; the editor then
		// sets its end, 12:40 in the first test.
		pickTime(screen, hour, 30);
		Screens.tap(screen, R.string.TimeProgram_addTimePhase_title);
	}

	@Test
	public void editorAddsEditsDeletesCopiesAndWritesOnLeaving() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W + Vitovent", 0));
		HeatingProgramSettings circuit = host.firstCircuit();
		ActivityController<TimeProgramActivity> editor = openHeatingTimeProgram(home);
		TimeProgramActivity screen = editor.get();
		// monday is the live map that the editor changes, so later asserts see each edit without
		// reading it again.
		Map<Integer, TimeProgramEntry> monday = screen.program.getEntries(Weekday.MONDAY);
		assertEquals("{0=06:00 - 09:00, 1=18:00 - 23:00}", monday.toString());

		addPhase(screen, 12);
		// The new phase takes key 2, after the two existing phases.
		assertEquals("12:30 - 12:40", monday.get(2).toString());

		// Edit: the end of the first phase moves to 10:00; back returns to the day.
		Screens.tap(screen, "06:00 - 09:00");
		Screens.tap(screen, R.string.TimeProgram_edit_to);
		pickTime(screen, 10, 0);
		// Back closes the phase page and returns to the day list, and the edit stays.
		Screens.back(screen);
		assertEquals("06:00 - 10:00", monday.get(0).toString());

		// Delete: a long press on the evening phase and the confirmation.
		Screens.press(screen, "18:00 - 23:00");
		Screens.click(screen, R.id.leftButton);
		// Keys are kept after a delete: key 1 goes and key 2 stays, so the keys are slot numbers,
		// not a dense index.
		assertEquals("{0=06:00 - 10:00, 2=12:30 - 12:40}", monday.toString());

		// Copy Monday to Tuesday.
		Screens.tap(screen, R.string.TimeProgram_copyToWeekdays_title);
		Dialog copy = Screens.dialog(screen).getDialog();
		Screens.tapRow(Screens.find(copy.getWindow().getDecorView(), screen.getString(R.string.Tuesday)));
		Screens.click(copy.findViewById(R.id.saveButton));
		// The maps are compared as strings, so Tuesday must have the same keys and times as
		// Monday.
		assertEquals(monday.toString(), screen.program.getEntries(Weekday.TUESDAY).toString());

		Screens.leave(editor);
		// The circuit changes only after the editor is left; the wait polls until its Tuesday
		// matches.
		AppHost.waitFor("program written", () -> circuit.getTimeSlotValue().getEntries(Weekday.TUESDAY).toString().equals(monday.toString()));
	}

	@Test
	public void editedTimeProgramReachesTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		ActivityController<TimeProgramActivity> editor = openHeatingTimeProgram(home);
		addPhase(editor.get(), 12);
		// The sleep and idle give any early write time to reach the cloud. A count still at 1
		// shows that nothing is written while the editor stays open.
		Thread.sleep(200);
		AppHost.idle();
		assertEquals("written only when the user leaves", 1, phases("MON"));

		Screens.leave(editor);
		assertEquals(editor.get().getString(R.string.Heating_timeProgram_title) + "\n"
				+ editor.get().getString(R.string.Alert_info_transferring), Screens.toast());
		// Monday goes from 1 to 2 phases while Tuesday stays at 1, so only the edited day changed.
		AppHost.waitFor("program written", () -> phases("MON") == 2);
		assertEquals(1, phases("TUE"));
	}

	@Test
	public void overlapToastOnlyForADayWhosePhasesOverlap() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		// Clears earlier toasts, so toast() returns null unless opening the editor shows one.
		ShadowToast.reset();
		// The stand-in's switching type forbids overlap; Monday holds 06:00 - 22:00 alone.
		ActivityController<TimeProgramActivity> editor = openHeatingTimeProgram(home);
		assertNull(Screens.toast());
		addPhase(editor.get(), 12);
		// The new 12:30 phase falls inside Monday's single phase, so adding it triggers the
		// overlap message.
		assertEquals("Overlapping is not allowed", Screens.toast());
	}

	/** The phases of the day in the first circuit's time program (datapoint 1201) at the stand-in. */
	private int phases(String day) {
		CloudState cloud = host.cloud.state();
		synchronized (cloud) {
			int n = 0;
			// The switching times of all days sit in one list; the count keeps those whose weekday
			// code equals day, such as "MON".
			for (CloudState.SwitchingTime t : cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE).timePrograms.get(1201)) {
				n += t.weekday.equals(day) ? 1 : 0;
			}
			return n;
		}
	}

	/** Picks the date in the open date dialog and confirms it. */
	private static void pickDate(Activity screen, Calendar date) {
		Dialog dialog = Screens.dialog(screen).getDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		Screens.click(dialog.findViewById(R.id.saveButton));
	}

	private static ActivityController<HolidayProgramActivity> enterHoliday(HomeActivity home, Calendar departure, Calendar arrival) throws Exception {
		HeatingActivity heating = MenuFlow.openTile(home, MenuItem.HEATING, HeatingActivity.class).get();
		Screens.tap(heating, R.string.Holiday_program);
		ActivityController<HolidayProgramActivity> holiday = Screens.followScreen(heating, HolidayProgramActivity.class);
		Screens.tap(holiday.get(), R.string.VacationProgram_departureDay_title);
		pickDate(holiday.get(), departure);
		Screens.tap(holiday.get(), R.string.VacationProgram_arrivalDay_title);
		pickDate(holiday.get(), arrival);
		return holiday;
	}

	private static Calendar inDays(int days) {
		Calendar day = Calendar.getInstance();
		// Adding through DAY_OF_YEAR rolls over month and year ends.
		day.add(Calendar.DAY_OF_YEAR, days);
		return day;
	}

	@Test
	public void holidayDatesAreSavedOnLeaving() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W + Vitovent", 0));
		HeatingProgramSettings circuit = host.firstCircuit();
		ActivityController<HolidayProgramActivity> holiday = enterHoliday(home, inDays(10), inDays(17));
		// Showcase circuits show the full date as dd.MM.yyyy, unlike the live test below.
		assertEquals(new java.text.SimpleDateFormat("dd.MM.yyyy").format(inDays(17).getTime()),
				MenuFlow.rowValue(holiday.get(), R.string.VacationProgram_arrivalDay_title));
		DateRange before = circuit.getRange();

		Screens.leave(holiday);
		assertEquals(holiday.get().getString(R.string.Holiday_program) + " " + holiday.get().getString(R.string.Alert_info_activated), Screens.toast());
		DateRange saved = circuit.getRange();
		// This compares references, so leaving must store a new range object rather than change
		// the old one.
		assertTrue(saved != before);
		// Only the day of year is compared, so the time of day stored in start and end does not
		// matter.
		assertEquals(inDays(10).get(Calendar.DAY_OF_YEAR), day(saved.start));
		assertEquals(inDays(17).get(Calendar.DAY_OF_YEAR), day(saved.end));
	}

	private static int day(java.util.Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_YEAR);
	}

	@Test
	public void holidayResetAfterCancelledDeparturePickerKeepsTheScreen() throws Exception {
		// Cancel the departure picker, change the level, then reset the dates with the bottom button.
		HomeActivity home = MenuFlow.liveHome(host);
		HeatingActivity heating = MenuFlow.openTile(home, MenuItem.HEATING, HeatingActivity.class).get();
		Screens.tap(heating, R.string.Holiday_program);
		ActivityController<HolidayProgramActivity> holiday = Screens.followScreen(heating, HolidayProgramActivity.class);
		Screens.tap(holiday.get(), R.string.VacationProgram_departureDay_title);
		// cancelButton closes the departure picker without setting a date.
		Screens.click(holiday.get(), R.id.cancelButton);
		Screens.tap(holiday.get(), R.string.VacationProgram_edit_level);
		Screens.click(holiday.get(), R.id.bottomButton);
		// The bottom button resets the dates but must not close the screen.
		assertFalse(holiday.get().isFinishing());
		// After the reset, departure and arrival show the same value.
		assertEquals(MenuFlow.rowValue(holiday.get(), R.string.VacationProgram_departureDay_title),
				MenuFlow.rowValue(holiday.get(), R.string.VacationProgram_arrivalDay_title));
	}

	/**
	 * The seeded circuits report a holiday level (zustand_ferienprogram_r), so the screen works
	 * as for a Vitotwin: day and month only, the year stored as 1970.
	 */
	@Test
	public void holidayDatesReachTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		Calendar departure = inDays(0);
		// set with year, month and day keeps the current time of day from inDays(0); only the day
		// and month reach the screen.
		departure.set(2030, Calendar.JULY, 10);
		Calendar arrival = inDays(0);
		arrival.set(2030, Calendar.JULY, 17);
		ActivityController<HolidayProgramActivity> holiday = enterHoliday(home, departure, arrival);
		// Only the day and month are shown, each followed by a dot.
		assertEquals("17.07.", MenuFlow.rowValue(holiday.get(), R.string.VacationProgram_arrivalDay_title));
		Screens.leave(holiday);
		CloudState cloud = host.cloud.state();
		// Departure is written as the last second of its day and arrival as the first second after
		// midnight, both with the fixed year. Both datapoints must match before the wait ends.
		AppHost.waitFor("holiday written", () -> "1970-07-10 23:59:59".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1108))
				&& "1970-07-17 00:00:01".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1109)));
	}
}
