/*
 * Module whose readiness, visibility and record list are set from outside instead of being loaded.
 * Because refresh does nothing, the state stays as the setters left it.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.modules.device.AbstractModule;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseModule extends AbstractModule {

	private boolean active;

	public ShowcaseModule() {
		// Starts not ready and with an empty record list until setActive and setEntries are
		// called.
		active = false;
		dataItems = new ArrayList<>();
	}

	@Override
	public void refresh() {
	}

	@Override
	public boolean isReady() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setDisplayed(boolean displayed) {
		this.enabled = displayed;
	}

	public void setEntries(List<Record> entries) {
		this.dataItems = entries;
	}
}
