package com.zenbetor.vitotrol.service;

import com.zenbetor.vitotrol.controller.ControllerRegistry;

/**
 * Stops the given controller registry's worker when run; it is used to stop the live queue.
 */
final class ControllerStopRunnable implements Runnable {

	private final ControllerRegistry controller;

	private ControllerStopRunnable(final ControllerRegistry controller) {
		this.controller = controller;
	}

	public static Runnable create(final ControllerRegistry controller) {
		return new ControllerStopRunnable(controller);
	}

	@Override
	public void run() {
		controller.stopWorker();
	}
}
