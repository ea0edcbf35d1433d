/*
 * Switches the host into live mode against the simulated cloud, then checks two things. First, the
 * request trail the cloud recorded, using containsInOrder for the listed actions. Second, what
 * landed in the service: one installation, the seeded device with two items, and the first heating
 * circuit's setpoints, current program and program list.
 */
package com.zenbetor.vitotrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.HeatingProgramSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CloudState;

/**
 * Live mode: the user's installations, devices and data are loaded into the database and
 * an installation and device are selected, as the installation and device choice screens do it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveInstallationsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void loadsInstallationsAndSelectsADeviceWithTheCloudsValues() throws Exception {
		host.live();
		// The device is read only after live() has loaded the data, because its id and items are
		// asserted against the cloud's seed.
		ModuleHub device = host.service.getHeatingDevice();

		assertTrue(AppHost.containsInOrder(host.cloud.state().actions(), "GetDevices", "GetTypeInfo", "GetTimesheetType",
				"GetTimesheetData", "GetData", "GetErrorHistoryForInstallation", "GetStateOfConnection"));
		assertEquals(1, host.service.getConfigurationController().getInstallationsController().getItems().size());
		assertEquals(CloudState.SEED_DEVICE, device.getDeviceId());
		assertEquals(2, device.listItems(false).size());
		HeatingProgramSettings circuit = host.firstCircuit();
		// The 21 and 16 expected here are the cloud's seeded values for the first circuit, which
		// arrive through the GetData step listed above.
		assertEquals(21f, circuit.getStartValue().getValue(), 0.01);
		assertEquals(16f, circuit.getReducedRoomTemp().getValue(), 0.01);
		assertEquals(HeatingProgram.MODE_HEATING_AND_DHW, circuit.getProgram());
		assertEquals(5, circuit.getPrograms().size());
	}
}
