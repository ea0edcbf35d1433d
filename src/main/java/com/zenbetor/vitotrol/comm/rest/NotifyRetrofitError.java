package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.controller.DataController;

import retrofit.RetrofitError;

/**
 * Posted by VitoRestClient's data callbacks so that DataController.failure receives the unmapped
 * RetrofitError on the main thread.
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
		callback.failure(error);
	}

}
