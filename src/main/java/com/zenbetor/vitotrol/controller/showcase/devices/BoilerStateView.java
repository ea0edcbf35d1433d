/*
 * Answers every state query with constants, and refresh has nothing to reload. The getters that
 * return RangedValue build a new object on each call, so no instance is shared between calls or
 * between callers.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.modules.model.StateView;

/**
 * Fixed state view. refresh does nothing, and every getter returns the same constant content on
 * each call.
 */
class BoilerStateView implements StateView {

	private final FullShowcase owner;

	BoilerStateView(FullShowcase owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {}

	@Override
	public BoilerModel timer() {
		return BoilerModel.VL300C;
	}

	@Override
	public BoilerState circuit() {
		return BoilerState.Load;
	}

	@Override
	public SensorValue startTime() {
		return new RangedValue(38, 0, 150);
	}

	@Override
	public SensorValue endTime() {
		return new RangedValue(36.7f, 0, 150);
	}

	@Override
	public RangedValue lowerLimit() {
		return new RangedValue(21, 0, 150);
	}

	@Override
	public RangedValue upperLimit() {
		return new RangedValue(82, 0, 100);
	}

	@Override
	public RangedValue stepLimit() {
		return new RangedValue(48, 0, 100);
	}

	@Override
	public RangedValue hysteresisLimit() {
		// Holds the same three numbers as upperLimit, but it is a separate object from the one
		// upperLimit returns.
		return new RangedValue(82, 0, 100);
	}

	@Override
	public RangedValue offsetLimit() {
		return new RangedValue(68, 0, 150);
	}

	@Override
	public Integer priority() {
		// Integer.valueOf caches values from -128 to 127, so this 10, and the 1 in count, return
		// the same Integer instance on every call.
		return Integer.valueOf(10);
	}

	@Override
	public RangedValue rangeLimit() {
		return new RangedValue(5, 0, 150);
	}

	@Override
	public Integer count() {
		return Integer.valueOf(1);
	}
}
