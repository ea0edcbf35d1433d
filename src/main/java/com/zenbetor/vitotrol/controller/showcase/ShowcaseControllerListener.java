/*
 * Registry that accepts controllers and listeners but keeps none of them. Every registration
 * method returns without effect, addAndWait returns at once, and getControllers returns a new
 * empty list on each call.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerCallbacks;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.RefreshListener;
import com.zenbetor.vitotrol.controller.StateListener;
import com.zenbetor.vitotrol.controller.WriteListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Stub ControllerRegistry for showcase mode.
 */

public class ShowcaseControllerListener implements ControllerRegistry {

	@Override public void enqueue(Controller controller, boolean sendNow) {}

	@Override public void add(Controller controller) {}

	@Override public void addWriteListener(Controller controller, WriteListener listener) {}

	@Override public void addRefreshListener(Controller controller, RefreshListener listener) {}

	@Override public void addAndWait(Controller controller) throws Exception {}

	@Override public void addListener(ControllerCallbacks callbacks) {}

	@Override public void removeListener(ControllerCallbacks callbacks) {}

	/**
	 * The one method with an effect: the listener is invoked once, synchronously, inside this
	 * call, and is not kept for later state changes.
	 */
	@Override public void addStateListener(StateListener listener) { listener.onStateChanged(); }

	@Override public void stopWorker() {}

	/**
	 * A fresh list per call, so anything a caller adds to it is not seen by later calls.
	 */
	@Override public List<Controller> getControllers() { return new LinkedList<>(); }
}
