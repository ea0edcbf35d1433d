/*
 * Delays handing an InsertOperation to a DataController's data listeners until run is called.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.database.InsertOperation;

/**
 * Silences unchecked warnings from calling through the raw DataController.
 */
@SuppressWarnings("unchecked")
final class NotifySuccess implements Runnable {

	private final DataController callback;

	private final InsertOperation data;

	private NotifySuccess(DataController callback, InsertOperation data) {
		this.callback = callback;
		this.data = data;
	}

	public static Runnable create(DataController callback, InsertOperation data) {
		return new NotifySuccess(callback, data);
	}

	@Override
	public void run() {
		callback.notifyDataListeners(data);
	}

}
