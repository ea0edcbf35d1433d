/*
 * Enters the demo and checks the fixed list and order of the five demo installations. It then
 * selects three of them in turn and checks the values each device exposes: circuits, programs,
 * hot-water maximum, fuel-cell mode and priority, the consumption and production series,
 * ventilation, solar and boiler data. Each select changes what getHeatingDevice returns, so the
 * device is fetched again after every select. The test ends by checking that none of this reached
 * the cloud service.
 */
package com.zenbetor.vitotrol.controller.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.ModuleHub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The installation list of this build and the demo values of a picked device. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseInstallationsTest {

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void theProductionBuildOffersFiveDemoInstallationsWithTheirDemoValues() throws Exception {
		host.enterShowcase();
		List<String> names = new ArrayList<>();
		for (Module installation : host.service.getConfigurationController().getInstallationsController().getItems()) {
			names.add(installation.getName());
			// Every demo installation must carry at least one module, even before any device has
			// been selected.
			assertFalse(installation.getModules().isEmpty());
			// The list shows it before any device is picked.
			assertEquals("Showcase", installation.getDescription());
		}
		// List equality compares element by element, so both the names and their order are fixed.
		assertEquals(Arrays.asList("Vitodens 200-W", "Vitodens 300-W + Vitovent", "Vitoligno 300-C",
				"Vitocal 200-A", "Vitovalor 300-P"), names);

		host.select("Vitovalor 300-P", 0);
		ModuleHub valor = host.service.getHeatingDevice();
		assertEquals("Vitovalor 300-P", valor.getName());
		List<ValueDescriptor> circuits = valor.listItems(true);
		assertEquals(2, circuits.size());
		// Circuit 0 runs heating and hot water with a start value of 22, while circuit 1 makes hot
		// water only.
		assertEquals(22f, valor.findItem(circuits.get(0)).getStartValue().getValue(), 0f);
		assertEquals(HeatingProgram.MODE_HEATING_AND_DHW, valor.findItem(circuits.get(0)).getProgram());
		assertEquals(HeatingProgram.MODE_DHW_ONLY, valor.findItem(circuits.get(1)).getProgram());
		assertEquals(55f, valor.getDhw().maxValue().getValue(), 0f);
		// Fuel-cell mode and its priority.
		assertEquals(OperationMode.AUTO_ENERGY_MANAGER_ON, valor.getFuelCell().selectedGroup());
		// Integer.valueOf keeps both arguments as objects. An int literal against an Integer would
		// make the call ambiguous between assertEquals' long and Object overloads.
		assertEquals(Integer.valueOf(80), valor.getFuelCell().position());
		// CO2, gas and electricity series.
		assertEquals(Unit.UNIT_KG, valor.getCo2Savings().getDaySeries().getUnit());
		assertEquals(Unit.UNIT_CUBE_METERS, valor.getGasConsumption().getYearSeries().getUnit());
		// The electricity day series holds 62 values in kWh, while the CO2 series is in kg and the
		// gas year series in cubic metres.
		assertEquals(62, valor.getElectricityProduction().getDaySeries().getValueCount());
		assertEquals(Unit.UNIT_KWH, valor.getElectricityProduction().getDaySeries().getUnit());
		// A device without errors yields an error module with an empty item list, not a null one.
		assertTrue(valor.getErrorModule().getDataItems().isEmpty());

		host.select("Vitodens 300-W + Vitovent", 0);
		ModuleHub vent = host.service.getHeatingDevice();
		assertEquals(HeatingProgram.MODE_VENTILATION_AUTO, vent.getVentilation().getProgram());
		assertEquals(VentilationStatus.STATUS_VENTILATION_INTENSIVE, vent.getVentilation().getSchedule());
		assertEquals(21f, vent.getVentilation().getTarget().getValue(), 0f);
		assertEquals(19f, vent.getSolar().getCollectorTemp().getValue(), 0f);
		// Float.valueOf is used for the same overload reason: getYield is compared as an object.
		assertEquals(Float.valueOf(1593f), vent.getSolar().getYield());
		// The circuit counts differ per demo: two for the Vitovalor, three for this one and four
		// for the Vitoligno.
		assertEquals(3, vent.listItems(true).size());

		host.select("Vitoligno 300-C", 0);
		ModuleHub ligno = host.service.getHeatingDevice();
		assertEquals(BoilerModel.VL300C, ligno.getBoiler().timer());
		assertEquals(Integer.valueOf(115), ligno.getBoiler().count());
		assertEquals(4, ligno.listItems(true).size());

		// After three selections the cloud service still has no recorded action, so all of these
		// demo values are built inside the app.
		assertTrue(host.cloud.state().actions().isEmpty());
	}
}
