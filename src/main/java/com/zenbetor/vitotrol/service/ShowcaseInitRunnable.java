/*
 * Rebuilds the showcase-mode controllers through initShowcaseMode and then runs the caller's
 * callback. destroyConfiguration posts it to the service handler after the active controller
 * reports a state change.
 */
package com.zenbetor.vitotrol.service;

final class ShowcaseInitRunnable implements Runnable {

	private final VitotrolServiceImpl service;
	private final Runnable action;

	private ShowcaseInitRunnable(final VitotrolServiceImpl service, final Runnable action) {
		this.service = service;
		this.action = action;
	}

	public static Runnable create(final VitotrolServiceImpl service, final Runnable callback) {
		return new ShowcaseInitRunnable(service, callback);
	}

	@Override
	public void run() {
		service.initShowcaseMode(action);
	}
}
