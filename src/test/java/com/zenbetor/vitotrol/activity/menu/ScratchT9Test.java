package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SettingsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class ScratchT9Test {
	@Test
	public void scratch() throws Exception {
		AppHost host = AppHost.start();
		try {
			boolean[] started = new boolean[1];
			host.service.startShowcase(() -> started[0] = true);
			AppHost.waitFor("showcase start", () -> started[0]);
			for (Module m : ((com.zenbetor.vitotrol.controller.installation.AbstractShowcaseController) host.service.getConfigurationController().getInstallationsController()).installations) {
				for (int i = 0; i < m.getModules().size(); i++) {
					try {
						m.getModules().get(i).createControllers();
						if (!(m.getModules().get(i) instanceof ModuleHub)) continue;
						ModuleHub hub = (ModuleHub) m.getModules().get(i);
						SettingsView w = hub.getAlarms();
						System.out.println("INST " + m.getName() + " #" + i + " circuits=" + hub.listItems(true).size()
							+ (w == null ? " nodhw" : " dhw max=" + w.maxValue() + " min=" + w.minValue() + " prim=" + (w.primaryParameter() != null) + " sec=" + (w.secondaryParameter() != null) + " en=" + w.enabled())
							+ " vent=" + hub.getTariffs() + " energy=" + hub.getEnergy() + " grid=" + hub.getGridInfo() + " A=" + hub.getCircuitA() + " B=" + hub.getCircuitB() + " C=" + hub.getCircuitC());
					} catch (Throwable t) {
						System.out.println("INST " + m.getName() + " #" + i + " FAILED " + t);
					}
				}
			}
		} finally {
			host.stop();
		}
	}
}
