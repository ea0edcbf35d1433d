package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.data.HolidayProgramType;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.CloudState;

/** Jobs 2-4: the heating, hot-water and ventilation screens, reached through the menu tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class HeatingHotWaterVentilationTest {

	@Rule
	public final AppHost host = new AppHost();

	/** Taps the row, steps the temperature dialog up by one degree and saves. */
	private static void raiseTemperature(Activity screen, int row) {
		Screens.tap(screen, row);
		// The buttons belong to the dialog fragment's dialog, not the screen's layout, so they are
		// looked up there.
		Dialog dialog = Screens.dialog(screen).getDialog();
		Screens.click(dialog.findViewById(R.id.t_plusImageButton));
		Screens.click(dialog.findViewById(R.id.t_saveButton));
	}

	@Test
	public void heatingCircuitTemperaturesAndProgramsInShowcase() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W + Vitovent", 0));
		HeatingActivity heating = MenuFlow.openTile(home, MenuItem.HEATING, HeatingActivity.class).get();

		raiseTemperature(heating, R.string.Set_room_temperature);
		raiseTemperature(heating, R.string.Set_reduced_temperature);
		// After one raise each, these rows put the showcase's starting values at 22 °C for the
		// room and 3 °C reduced.
		assertEquals("23 °C", MenuFlow.rowValue(heating, R.string.Set_room_temperature));
		assertEquals("4 °C", MenuFlow.rowValue(heating, R.string.Set_reduced_temperature));

		Screens.tap(heating, R.string.Heating_timeProgram_title);
		TimeProgramActivity program = Screens.follow(heating, TimeProgramActivity.class);
		assertEquals(TimeProgramType.TIME_PROGRAM_HEATING, program.getIntent().getSerializableExtra("timeProgramType"));
		// The time program screen must edit the first circuit's time slot value.
		assertEquals(host.firstCircuit().getTimeSlotValue(), program.program);

		Screens.tap(heating, R.string.Holiday_program);
		HolidayProgramActivity holiday = Screens.follow(heating, HolidayProgramActivity.class);
		assertEquals(HolidayProgramType.TYPE_HEATING, holiday.getIntent().getSerializableExtra("holidayProgramType"));
	}

	@Test
	public void heatingTemperaturesOfThePickedCircuitReachTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		HeatingActivity heating = MenuFlow.openTile(home, MenuItem.HEATING, HeatingActivity.class).get();
		Spinner circuits = (Spinner) heating.findViewById(R.id.spinner);
		// The seeded device has two circuits. Selecting index 1 picks the second, and idling lets
		// the screen reload its rows for it before any tap.
		assertEquals(2, circuits.getCount());
		circuits.setSelection(1);
		AppHost.idle();

		raiseTemperature(heating, R.string.Set_room_temperature);
		raiseTemperature(heating, R.string.Set_reduced_temperature);

		// Circuit 2 of the seeded device: room 1151 (was 21), reduced 1152 (was 16).
		CloudState cloud = host.cloud.state();
		AppHost.waitFor("room temperature written", () -> "22".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1151)));
		AppHost.waitFor("reduced temperature written", () -> "17".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1152)));
		// The value at 1101 is still 21, so the writes went only to the picked circuit's
		// datapoints named above.
		assertEquals("21", cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1101));
	}

	@Test
	public void hotWaterTemperaturesProgramsAndOperatingProgramInShowcase() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitoligno 300-C", 0));
		DHWActivity dhw = MenuFlow.openTile(home, MenuItem.DHW, DHWActivity.class).get();
		SettingsView water = host.service.getHeatingDevice().getDhw();
		// The target row changes maxValue and the reduced row minValue, as the asserts compare;
		// both are read before any tap.
		float target = water.maxValue().getValue();
		float reduced = water.minValue().getValue();

		raiseTemperature(dhw, R.string.HotWater_tempTarget_title);
		raiseTemperature(dhw, R.string.HotWater_tempTargetReduced_title);
		assertEquals(target + 1, water.maxValue().getValue(), 0.01);
		assertEquals(reduced + 1, water.minValue().getValue(), 0.01);

		Screens.tap(dhw, R.string.DHW_time_program);
		TimeProgramActivity program = Screens.follow(dhw, TimeProgramActivity.class);
		// The boiler with a boiler module (Ecotronic) gets the Ecotronic hot-water program.
		assertEquals(TimeProgramType.TIME_PROGRAM_DHW_FOR_ECOTRONIC, program.getIntent().getSerializableExtra("timeProgramType"));
		assertEquals(water.primaryParameter(), program.program);
		Screens.tap(dhw, R.string.DHW_circulation_program);
		program = Screens.follow(dhw, TimeProgramActivity.class);
		assertEquals(TimeProgramType.TIME_PROGRAM_DHW_CIRCULATION, program.getIntent().getSerializableExtra("timeProgramType"));
		assertEquals(water.secondaryParameter(), program.program);

		// The option opposite the current state is picked from the dialog, so the assert holds
		// whichever state the showcase starts in.
		boolean enabled = water.enabled();
		Screens.tap(dhw, R.string.Dhw_operating_program);
		Screens.tapRow(Screens.find(Screens.dialog(dhw).getDialog().getWindow().getDecorView(),
				dhw.getString(enabled ? R.string.Dhw_operating_program_off : R.string.Dhw_operating_program_on)));
		assertEquals(!enabled, water.enabled());
	}

	@Test
	public void hotWaterTargetReachesTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		DHWActivity dhw = MenuFlow.openTile(home, MenuItem.DHW, DHWActivity.class).get();
		raiseTemperature(dhw, R.string.HotWater_tempTarget_title);
		CloudState cloud = host.cloud.state();
		// Polled until the target reads 51, one degree above the seeded value.
		AppHost.waitFor("hot-water target written", () -> "51".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1005)));
	}

	@Test
	public void reducedHotWaterDialogKeepsToItsOwnLimit() throws Exception {
		// A drinking-water storage whose reduced setpoint (40 °C) may not go above 40 °C, while the target goes to 60 °C.
		CloudState cloud = host.cloud.state();
		// The seed is changed under the cloud state's lock, and before home opens, so the screen
		// loads the changed datapoints.
		synchronized (cloud) {
			CloudState.Device device = cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE);
			cloud.analog(device, 1040, "info_status_trinkwasser_r", 0, "0", "1", "", "Warmwasser", false, "0");
			// Lowering only the reduced setpoint's maximum to its current 40 means plus can't go
			// higher; the target's own limit stays untouched.
			device.datapoint("konf_ww_solltemp_reduziert_rw", 0).maximum = "40";
		}
		HomeActivity home = MenuFlow.liveHome(host);
		DHWActivity dhw = MenuFlow.openTile(home, MenuItem.DHW, DHWActivity.class).get();
		Screens.tap(dhw, R.string.HotWater_tempTargetReduced_title);
		Dialog dialog = Screens.dialog(dhw).getDialog();
		assertFalse("plus stops at the reduced setpoint's own maximum", dialog.findViewById(R.id.t_plusImageButton).isEnabled());
		assertTrue(dialog.findViewById(R.id.t_minusImageButton).isEnabled());
	}

	@Test
	public void ventilationTemperatureAndProgramsInShowcase() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W + Vitovent", 0));
		VentilationActivity ventilation = MenuFlow.openTile(home, MenuItem.VENTILATION, VentilationActivity.class).get();
		// Read before the raise. The row shows the value rounded, so a fractional target still
		// compares with the text below.
		float target = host.service.getHeatingDevice().getVentilation().getTarget().getValue();

		raiseTemperature(ventilation, R.string.Set_room_temperature);
		assertEquals(target + 1, host.service.getHeatingDevice().getVentilation().getTarget().getValue(), 0.01);
		assertEquals(Math.round(target + 1) + " °C", MenuFlow.rowValue(ventilation, R.string.Set_room_temperature));

		Screens.tap(ventilation, R.string.VentilationInformation_timeProgram_title);
		TimeProgramActivity program = Screens.follow(ventilation, TimeProgramActivity.class);
		assertEquals(host.service.getHeatingDevice().getVentilation().getTimeSlot(), program.program);
		Screens.tap(ventilation, R.string.Holiday_program);
		HolidayProgramActivity holiday = Screens.follow(ventilation, HolidayProgramActivity.class);
		assertEquals(HolidayProgramType.TYPE_VENTILATION, holiday.getIntent().getSerializableExtra("holidayProgramType"));
	}

	@Test
	public void ventilationTemperatureAndTimeProgramReachTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		VentilationActivity ventilation = MenuFlow.openTile(home, MenuItem.VENTILATION, VentilationActivity.class).get();
		// The seeded 21 °C is checked first, so the written 22 below comes from this single raise.
		assertEquals("21 °C", MenuFlow.rowValue(ventilation, R.string.Set_room_temperature));
		raiseTemperature(ventilation, R.string.Set_room_temperature);

		// The seeded program runs 06:00-22:00 every day; one day's phase is deleted and written on leaving.
		Screens.tap(ventilation, R.string.VentilationInformation_timeProgram_title);
		// followScreen returns the editor's controller, which leave needs to end the screen and
		// trigger the write.
		ActivityController<TimeProgramActivity> editor = Screens.followScreen(ventilation, TimeProgramActivity.class);
		// The phase is selected through its shown text; the left button then deletes it.
		Screens.press(editor.get(), "06:00 - 22:00");
		Screens.click(editor.get(), R.id.leftButton);
		Screens.leave(editor);

		// The seeded ventilation: temperature 1300, time program 1303 (the other days keep their level, 2 Normal).
		CloudState cloud = host.cloud.state();
		AppHost.waitFor("ventilation temperature written", () -> "22".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1300)));
		AppHost.waitFor("ventilation program written", () -> {
			synchronized (cloud) {
				List<CloudState.SwitchingTime> days = cloud.device(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE).timePrograms.get(1303);
				return days.size() == 6 && days.stream().allMatch(day -> day.value == 2);
			}
		});
	}
}
