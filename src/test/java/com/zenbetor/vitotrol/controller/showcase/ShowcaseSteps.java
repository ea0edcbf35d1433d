package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;

/** The steps the showcase screens take: the splash screen's showcase button and the device choice. */
final class ShowcaseSteps {

	private ShowcaseSteps() {
	}

	/** What LoadingActivity's showcase button does; waits for its callback. */
	static void enter(VitotrolServiceImpl service) throws Exception {
		final boolean[] done = {false};
		service.startShowcase(() -> done[0] = true);
		AppHost.waitFor("showcase mode", () -> done[0]);
	}

	static Module installation(VitotrolServiceImpl service, String name) {
		for (Module installation : service.getConfigurationController().getInstallationsController().getItems()) {
			if (installation.getName().equals(name)) {
				return installation;
			}
		}
		throw new AssertionError("no installation " + name);
	}

	/** DeviceChoiceFragment.selectDeviceAndLoad, then DeviceChoiceActivity.openHome. */
	static Device select(VitotrolServiceImpl service, String name, int device) throws Exception {
		ShowcaseController installations = service.getConfigurationController().getInstallationsController();
		Module installation = installation(service, name);
		installations.removeActive();
		installations.setActive(installation);
		installation.setActive(installation.getModules().get(device));
		service.getConfigurationController().getInstallationFetcher().refreshData();
		installation.getActive().createControllers();
		return installation.getActive();
	}
}
