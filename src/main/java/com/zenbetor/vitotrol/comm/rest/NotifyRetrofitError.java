/*
 * Wraps a failed Retrofit call in a Runnable so the error can be handed to a DataController later,
 * on whichever thread runs it.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.DataController;

import retrofit.RetrofitError;

/**
 * Run on the main thread, hands the RetrofitError, as a DataError, to
 * DataController.notifyErrorListeners.
 */
final class NotifyRetrofitError implements Runnable {

	private final DataController callback;

	private final RetrofitError error;

	private NotifyRetrofitError(DataController callback, RetrofitError error) {
		this.callback = callback;
		this.error = error;
	}

	public static Runnable create(DataController callback, RetrofitError error) {
		return new NotifyRetrofitError(callback, error);
	}

	@Override
	public void run() {
		// The DataError conversion happens when run is called, not in create.
		callback.notifyErrorListeners(DataError.from(error));
	}

}
