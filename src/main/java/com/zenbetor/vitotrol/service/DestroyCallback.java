/*
 * A StateListener that, when the controller it is registered on reports a state change, has the
 * service tear down its configuration and then post the stored action. It is registered through
 * runWithController.
 */
package com.zenbetor.vitotrol.service;

import com.zenbetor.vitotrol.controller.StateListener;

final class DestroyCallback implements StateListener {

	private final VitotrolServiceImpl service;
	private final Runnable action;

	private DestroyCallback(final VitotrolServiceImpl service, final Runnable action) {
		this.service = service;
		this.action = action;
	}

	public static StateListener create(final VitotrolServiceImpl service, final Runnable callback) {
		return new DestroyCallback(service, callback);
	}

	@Override
	public void onStateChanged() {
		service.onControllerDestroyed(action);
	}
}
