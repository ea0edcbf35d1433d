package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.modules.model.StatusBase;

public abstract class ShowcaseToggle extends StatusBase {

	private ShowcaseSavedSettings handler;

	public ShowcaseToggle(final ShowcaseSavedSettings handler) {
		super();
		this.handler = handler;
	}

	/**
	 * Availability, the connected flag and the saved settings all receive the same value, in that
	 * order.
	 */
	@Override
	public void setPowerDemand(final boolean available) {
		availability.setValue(available);
		connected = available;
		handler.swapSettings(available);
	}
}
