/*
 * Chart stacking modes; DataSeries sizes its caches by their count.
 */
package com.zenbetor.vitotrol.controller.data.consumption;

public enum StackMode {
	None,
	Additive;
	
	public static int getCount() {
		return StackMode.values().length;
	}
}
