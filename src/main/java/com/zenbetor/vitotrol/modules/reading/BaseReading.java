/*
 * Field-backed base for Reading, whose getters return config, min and max unchanged.
 */
package com.zenbetor.vitotrol.modules.reading;

import com.zenbetor.vitotrol.controller.data.RangedValue;

public abstract class BaseReading implements Reading {
	protected RangedValue config = null;
	protected Integer min;
	protected Integer max;

	/**
	 * The getters are final, so subclasses change results only by setting the fields. getPrimary
	 * returns min and getSecondary returns max.
	 */
	@Override
	public final RangedValue getValue() {
		return config;
	}

	@Override
	public final Integer getPrimary() {
		return min;
	}

	@Override
	public final Integer getSecondary() {
		return max;
	}
}
