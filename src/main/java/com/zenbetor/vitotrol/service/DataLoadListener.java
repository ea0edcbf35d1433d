/*
 * Receives the start and the outcome of a DataLoadTask run; onDataLoaded gets the loaded flags or
 * the ControllerException that the load threw.
 */
package com.zenbetor.vitotrol.service;

import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;

public interface DataLoadListener {
	void onLoadStarted();
	void onDataLoaded(final StateFlags state, final ControllerException exception);
}
