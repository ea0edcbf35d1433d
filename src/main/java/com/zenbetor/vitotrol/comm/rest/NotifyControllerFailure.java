package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;

import retrofit.RetrofitError;

/**
 * Hands the RetrofitError, as a DataError, to RequestCallback.onError when run. VitoRestClient posts it to the main
 * looper, so callers handle errors on the main thread.
 */
final class NotifyControllerFailure implements Runnable {

	private final RequestCallback callback;

	private final RetrofitError error;

	private NotifyControllerFailure(RequestCallback callback, RetrofitError error) {
		this.callback = callback;
		this.error = error;
	}

	public static Runnable create(RequestCallback callback, RetrofitError error) {
		return new NotifyControllerFailure(callback, error);
	}

	@Override
	public void run() {
		callback.onError(DataError.from(error));
	}

}
