package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.modules.model.StatusBase;

public abstract class ShowcaseToggle extends StatusBase {

	private ShowcaseSavedSettings handler;

	public ShowcaseToggle(final ShowcaseSavedSettings handler) {
		super();
		this.handler = handler;
	}

	/**
	 * The powerDemand data point, the stirlingOn flag and the saved settings all receive the same
	 * value, in that order.
	 */
	@Override
	public void setPowerDemand(final boolean available) {
		powerDemand.setValue(available);
		stirlingOn = available;
		handler.swapSettings(available);
	}
}
