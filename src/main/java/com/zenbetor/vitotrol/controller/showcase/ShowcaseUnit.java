/*
 * Value descriptor whose offset and flags both return the constructor's flags value. Name is null,
 * size and type are zero, and the in-app active flag starts true and can be changed. It builds its
 * own naming configuration once, bound to itself.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.configuration.LocalizedConfigurationItem;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;

public class ShowcaseUnit implements ValueDescriptor {

	private boolean activeInApp = true;
	private int flags;
	private LocalizedConfigurationItem configuration;

	public ShowcaseUnit(final int flags) {
		this.flags = flags;
		// Created once here, so getConfiguration returns the same controller on every call,
		// whereas ShowcaseCatalog.createConfigurationController makes a new one each time.
		configuration = new ShowcaseHeatingCircuitNamingController(this);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int getOffset() {
		// The same value as getFlags. For example, new ShowcaseUnit(3) reports offset 3 and flags
		// 3.
		return flags;
	}

	@Override
	public int getFlags() {
		return flags;
	}

	/**
	 * Returns the value last passed to setActiveInApp, which starts as true.
	 */
	@Override
	public boolean isActiveInApp() {
		return activeInApp;
	}

	@Override
	public void setActiveInApp(final boolean activeInApp) {
		this.activeInApp = activeInApp;
	}

	@Override
	public LocalizedConfigurationItem getConfiguration() {
		return configuration;
	}
}
