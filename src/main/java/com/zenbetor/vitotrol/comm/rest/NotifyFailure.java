package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.controller.DataController;

/**
 * Calls DataController.failure with any Exception when run, for example once posted to a looper.
 */
final class NotifyFailure implements Runnable {

	private final DataController callback;

	private final Exception error;

	private NotifyFailure(DataController callback, Exception error) {
		this.callback = callback;
		this.error = error;
	}

	public static Runnable create(DataController callback, Exception error) {
		return new NotifyFailure(callback, error);
	}

	@Override
	public void run() {
		callback.failure(error);
	}

}
