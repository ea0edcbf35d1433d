package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.controller.RequestCallback;

/**
 * Hands an unmapped Retrofit result to RequestCallback.onSuccess when run. Raw types skip the
 * generic check.
 */
final class NotifyControllerSuccess implements Runnable {

	private final RequestCallback callback;

	private final Object data;

	private NotifyControllerSuccess(RequestCallback callback, Object data) {
		this.callback = callback;
		this.data = data;
	}

	public static Runnable create(RequestCallback callback, Object data) {
		return new NotifyControllerSuccess(callback, data);
	}

	@Override
	public void run() {
		callback.onSuccess(data);
	}

}
