package com.zenbetor.vitotrol.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.Screens;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.ElectricEnergyConsumptionFragment;
import com.zenbetor.vitotrol.activity.home.pages.vitodens.GasConsumptionFragment;
import com.zenbetor.vitotrol.activity.menu.information.DhwHeatDeliveredFragment;
import com.zenbetor.vitotrol.activity.menu.information.ElectricEnergyDeliveredFragment;

import com.zenbetor.vitotrol.activity.menu.information.FCUOperationStatusActivity;
import com.zenbetor.vitotrol.activity.menu.information.HeatDeliveredHeatingFragment;
import com.zenbetor.vitotrol.activity.menu.information.StirlingGasConsumptionFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.Co2SavingsFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.ElectricEnergyProductionFragment;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.GasConsumptionProductionFragment;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.GasBoilerInfoActivity;
import com.zenbetor.vitotrol.activity.menu.information.vitodens.VitodensStateOfChargeActivity;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.view.chart.DiagramPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CloudState;

/** The diagram and energy screens of the demo installations that have them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class DiagramsAndEnergyTest {

	@Rule
	public final AppHost host = new AppHost();

	/** The content the screen shows now (the last one added under the content tag). */
	private static Fragment content(Activity screen) {
		return screen.getFragmentManager().findFragmentByTag("TAG_ContentFragment");
	}

	/** True when some text on the screen ends with the unit, as a chart's value label does. */
	private static boolean showsValueIn(View view, String unit) {
		// Only shown text counts, so labels on hidden views can't make a diagram pass; the search
		// is depth-first and stops at the first match.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().endsWith(unit)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsValueIn(((ViewGroup) view).getChildAt(i), unit)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when the view shows a chart page whose series holds data. */
	private static boolean showsChart(View view) {
		// A chart page ends the search below it: its own series decides, and its child views
		// aren't searched.
		if (view instanceof DiagramPage) {
			DataSeries series = ((DiagramPage) view).getChartStatistics();
			// A page with no series, or with an empty one, counts as showing no chart.
			return series != null && series.hasData();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsChart(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps the row, checks the diagram it shows (its totals in the unit, or its chart) and goes back. */
	private static void openDiagram(Activity screen, int row, Class<? extends Fragment> diagram, String unit) {
		Screens.tap(screen, row);
		// The class must match exactly; a subclass of the expected fragment would fail.
		assertEquals(diagram, content(screen).getClass());
		View shown = content(screen).getView();
		// A null unit selects the chart check, for diagrams that show a chart instead of totals.
		assertTrue(diagram.getSimpleName() + " shows its data", unit != null ? showsValueIn(shown, unit) : showsChart(shown));
		// Going back returns to the same screen, so the next openDiagram can tap its row there.
		Screens.back(screen);
	}

	@Test
	public void electricEnergyVitotwinDiagramsHeatOfEnvironmentAndSolar() throws Exception {
		// A single showcase installation provides every tile this test opens: electric energy,
		// diagrams, heat of environment and solar.
		HomeActivity home = AppHost.home(host.showcase("All modules", 0));

		ElectricEnergyActivity electric = MenuFlow.openTile(home, MenuItem.ELECTRIC_ENERGY, ElectricEnergyActivity.class).get();
		assertEquals("1000 W", MenuFlow.rowValue(electric, R.string.Electric_power));
		assertEquals("4.35 A", MenuFlow.rowValue(electric, R.string.Electric_current));
		assertEquals("3177 kWh", MenuFlow.rowValue(electric, R.string.Electric_total_produced_energy));
		Screens.tap(electric, R.string.Time_program);
		TimeProgramActivity program = Screens.follow(electric, TimeProgramActivity.class);
		assertEquals(TimeProgramType.TIME_PROGRAM_ELECTRIC_ENERGY, program.getIntent().getSerializableExtra("timeProgramType"));
		// The time program screen must edit the energy parameter of the service's heating device,
		// compared by equality.
		assertEquals(host.service.getHeatingDevice().getEnergy().parameter(), program.program);

		DiagramsActivity diagrams = MenuFlow.openTile(home, MenuItem.DIAGRAMS, DiagramsActivity.class).get();
		openDiagram(diagrams, R.string.Diagrams_StirlingGasConsumption_Title, StirlingGasConsumptionFragment.class, "\u33A5");
		openDiagram(diagrams, R.string.Diagrams_ElectricEnergyDelivered_Title, ElectricEnergyDeliveredFragment.class, "kWh");
		openDiagram(diagrams, R.string.Diagrams_HeatDelivered_DHW_Title, DhwHeatDeliveredFragment.class, "MWh");
		openDiagram(diagrams, R.string.Diagrams_HeatDelivered_Heating_Title, HeatDeliveredHeatingFragment.class, "MWh");

		HeatOfEnvironmentActivity environment = MenuFlow.openTile(home, MenuItem.HEAT_OF_ENVIRONMENT, HeatOfEnvironmentActivity.class).get();
		// These screens show their chart as soon as they open, with no row to tap, so their
		// content fragment is checked directly.
		assertTrue(showsChart(environment.getContentFragment().getView()));

		SolarActivity solar = MenuFlow.openTile(home, MenuItem.SOLAR, SolarActivity.class).get();
		assertTrue(showsChart(content(solar).getView()));
	}

	@Test
	public void fuelCellStatusWithProductionCo2AndGasAndGasConsumption() throws Exception {
		// Each showcase call opens home anew for another demo installation; the later tiles are
		// read from the one opened last.
		HomeActivity valor = AppHost.home(host.showcase("Vitovalor 300-P", 0));
		FCUOperationStatusActivity fuelCell = MenuFlow.openTile(valor, MenuItem.FUEL_CELL_STATUS, FCUOperationStatusActivity.class).get();
		assertEquals("750 W", MenuFlow.rowValue(fuelCell, R.string.Current_production));
		assertEquals("8594 kWh", MenuFlow.rowValue(fuelCell, R.string.energy_total_production));
		openDiagram(fuelCell, R.string.Menu_productionmenu_electricenergy, ElectricEnergyProductionFragment.class, null);
		openDiagram(fuelCell, R.string.Menu_productionmenu_CO2Savings, Co2SavingsFragment.class, null);
		openDiagram(fuelCell, R.string.Menu_productionmenu_GasConsumption, GasConsumptionProductionFragment.class, null);

		HomeActivity boiler = AppHost.home(host.showcase("Vitodens 100", 0));
		GasConsumptionActivity gas = MenuFlow.openTile(boiler, MenuItem.GAS_CONSUMPTION, GasConsumptionActivity.class).get();
		assertTrue(showsChart(gas.getContentFragment().getView()));
	}

	@Test
	public void vitodensGasBoilerInfoAndStateOfCharge() throws Exception {
		HomeActivity home = AppHost.home(host.showcase("Vitodens 300-W HO2B", 0));
		// The heating home screen's button switches to the energy cockpit, whose parts lead on.
		Screens.click(home, R.id.electricityImageButton);

		// The boiler and buffer parts of the energy cockpit each open their own info screen from
		// home.
		Screens.click(home, R.id.boiler);
		GasBoilerInfoActivity info = Screens.follow(home, GasBoilerInfoActivity.class);
		assertEquals("1440 h", MenuFlow.rowValue(info, R.string.Vitodens_operatingHours));
		openDiagram(info, R.string.Menu_productionmenu_GasConsumption, GasConsumptionFragment.class, null);
		openDiagram(info, R.string.Menu_productionmenu_ElectricEnergyConsumption, ElectricEnergyConsumptionFragment.class, null);

		Screens.click(home, R.id.buffer);
		VitodensStateOfChargeActivity charge = Screens.follow(home, VitodensStateOfChargeActivity.class);
		assertEquals("50 %", ((TextView) charge.findViewById(R.id.chargeTop)).getText().toString());
		View oneTimeCharge = charge.findViewById(R.id.oneTimeChargeButton);
		// Right after the tap the toast shows and the button is disabled; the test doesn't wait
		// for the charge itself.
		Screens.click(oneTimeCharge);
		assertEquals(charge.getString(R.string.Vitodens_oneTimeCharge_heatingInProgress), Screens.toast());
		assertFalse("the button rests while the charge starts", oneTimeCharge.isEnabled());
	}

	@Test
	public void oneTimeChargeReachesTheCloud() throws Exception {
		HomeActivity home = MenuFlow.liveHome(host);
		Screens.click(home, R.id.electricityImageButton);
		Screens.click(home, R.id.buffer);
		VitodensStateOfChargeActivity charge = Screens.follow(home, VitodensStateOfChargeActivity.class);
		// The seeded system storage shows its top and bottom charge, not the middle one.
		assertEquals("80 %", ((TextView) charge.findViewById(R.id.chargeTop)).getText().toString());
		assertEquals("30 %", ((TextView) charge.findViewById(R.id.chargeBottom)).getText().toString());
		assertFalse(charge.findViewById(R.id.chargeMiddle).isShown());

		Screens.click(charge, R.id.oneTimeChargeButton);
		assertEquals(charge.getString(R.string.Vitodens_oneTimeCharge_heatingInProgress), Screens.toast());
		// The seeded one-time charge (1037) is switched on.
		CloudState cloud = host.cloud.state();
		// The write happens in the background, so the stored value is polled until it reads "1".
		AppHost.waitFor("one-time charge written", () -> "1".equals(cloud.value(CloudState.SEED_INSTALLATION, CloudState.SEED_DEVICE, 1037)));
	}
}
