/*
 * Supplies the blocking load that a DataLoadTask runs in the background.
 */
package com.zenbetor.vitotrol.service;

import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;

public interface DataLoader {
	StateFlags load() throws ControllerException;
}
