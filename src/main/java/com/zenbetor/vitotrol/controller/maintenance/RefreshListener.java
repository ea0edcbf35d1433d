/*
 * Callback with one no-argument method, invoked when a refresh is requested.
 */
package com.zenbetor.vitotrol.controller.maintenance;

public interface RefreshListener {
	void onRefresh();
}
