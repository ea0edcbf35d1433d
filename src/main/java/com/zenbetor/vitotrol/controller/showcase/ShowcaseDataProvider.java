/*
 * Storage base whose reset replaces the setting data point with a new one that holds true.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.modules.storage.BaseStorage;

public abstract class ShowcaseDataProvider extends BaseStorage {

	@Override
	public void reset() {
		setting = new BooleanDataPoint(true);
	}
}
