/*
 * Rebuilds the live-mode controllers through initLiveMode and then runs the caller's callback.
 * destroyConfiguration posts it to the service handler after the active controller reports a state
 * change.
 */
package com.zenbetor.vitotrol.service;

final class LiveInitRunnable implements Runnable {

	private final VitotrolServiceImpl service;
	private final Runnable action;

	private LiveInitRunnable(final VitotrolServiceImpl service, final Runnable action) {
		this.service = service;
		this.action = action;
	}

	public static Runnable create(final VitotrolServiceImpl service, final Runnable callback) {
		return new LiveInitRunnable(service, callback);
	}

	@Override
	public void run() {
		service.initLiveMode(action);
	}
}
