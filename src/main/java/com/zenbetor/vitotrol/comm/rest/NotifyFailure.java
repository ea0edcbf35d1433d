package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.DataController;

/**
 * Hands any Exception, as a DataError, to DataController.notifyErrorListeners when run, for
 * example once posted to a looper.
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
		callback.notifyErrorListeners(DataError.from(error));
	}

}
